/*
 * Gathers three payment APIs and a local store behind one class. Lists from getPaymentMethods are
 * rewritten so that unsupported entries carry the UNSUPPORTED status; every other remote call
 * passes straight through to its API. Local reads, saves and deletes are keyed by the id of the
 * user that UserRepository returns.
 */
package app.payment

import addpayment.AddPaymentApi
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import paymentmethod.PaymentMethod
import paymentoptions.GatewayType
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult
import user.UserRepository

class PaymentRepository(
        val paymentApi: PaymentApi,
        val paymentMethodOptionsApi: PaymentMethodOptionsApi,
        val addPaymentApi: AddPaymentApi,
        val localPaymentMethodDataSource: LocalPaymentMethodDataSource,
        val userResource: UserRepository
) {

    fun getPaymentMethods(usecase: String?): Observable<List<PaymentMethod>> {
        // map runs on every emitted list, so each emission gets the status rewrite before
        // subscribers see it.
        return paymentApi.getPaymentMethods(usecase).map { paymentMethods ->
            filterSupportedMethods(paymentMethods)
        }
    }

    /**
     * Marks the payment methods that are not supported with the unsupported status.
     */
    private fun filterSupportedMethods(paymentMethods: List<PaymentMethod>): MutableList<PaymentMethod> {
        // Builds a new list: an unsupported entry, say one with status VALID, is replaced by a
        // copy with status UNSUPPORTED, while supported entries are kept as the same objects.
        return paymentMethods.map { paymentMethod ->
            if (paymentMethod.isUnsupported()) {
                paymentMethod.copy(
                        status = PaymentMethodStatus.UNSUPPORTED
                )
            } else {
                paymentMethod
            }
        }.toMutableList()
    }

    fun removePaymentMethod(id: String): Observable<PaymentMethod> = paymentApi.removePaymentMethod(id)

    fun payCurrentDebt(paymentMethodId: String): Completable = paymentApi.payCurrentDebt(paymentMethodId)

    fun getPaymentMethodInfo(id: String): Observable<PaymentMethod> {
        return paymentApi.getPaymentMethodById(id)
    }

    fun getPaymentById(paymentId: String): Completable {
        return paymentApi.getPaymentAgreement(paymentId)
    }

    /**
     * Returns the Single that fetchGatewayWebUrl gives for the gateway, not a separately built
     * token.
     */
    fun getGatewayToken(gateway: String): Single<String> {
        return addPaymentApi.fetchGatewayWebUrl(gateway)
    }

    /**
     * Passes all four arguments to confirmPaymentMethod in the same order; the result only
     * completes or fails.
     */
    fun getPaymentAgreementFor(code: String, gateway: String, anchor: String, agreementId: String): Completable {
        return addPaymentApi.confirmPaymentMethod(code, gateway, anchor, agreementId)
    }

    /**
     * Delegates to AddPaymentApi.addPaymentMethod, not to a PaymentApi lookup.
     */
    fun getPaymentMethodByGateway(gatewayType: GatewayType): Observable<PaymentMethod> {
        return addPaymentApi.addPaymentMethod(gatewayType)
    }

    fun getPaymentMethodOptionsFor(productId: String?, filter: PaymentMethodOptionsSource): Observable<PaymentMethodsResult> {
        return paymentMethodOptionsApi.getPaymentMethodOptions(productId, filter)
    }

    fun getLocalPaymentMethod(): PaymentMethodInfo? {
        // If getUser() returns null, the !! throws a NullPointerException; saveLocalPaymentMethod
        // and deleteLocalPaymentMethod follow the same rule.
        return localPaymentMethodDataSource.getPaymentMethod(userResource.getUser()!!.id)
    }

    fun saveLocalPaymentMethod(paymentMethodInfo: PaymentMethodInfo) {
        localPaymentMethodDataSource.savePaymentMethod(paymentMethodInfo, userResource.getUser()!!.id)
    }

    fun deleteLocalPaymentMethod() {
        localPaymentMethodDataSource.deletePaymentMethod(userResource.getUser()!!.id)
    }
}
