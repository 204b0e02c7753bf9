package app.payment

import addpayment.AddPaymentApi
import be0.a0_2
import be0.b_2
import be0.r_2
import com.cydaza.rider.domain.payment.PaymentMethodInfo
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

    fun getPaymentMethods(usecase: String?): r_2<List<PaymentMethod>> {
        // Unsupported methods are kept in the result and only marked, not dropped.
        return paymentApi.getPaymentMethods(usecase).map { paymentMethods ->
            filterSupportedMethods(paymentMethods)
        }
    }

    /**
     * Marks the payment methods that are not supported with the unsupported status.
     */
    private fun filterSupportedMethods(paymentMethods: List<PaymentMethod>): MutableList<PaymentMethod> {
        // Nothing is removed: each element is either rebuilt with UNSUPPORTED or passed through,
        // so the output has the input's size and order. For example, three methods with one
        // unsupported give three results, one marked.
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

    fun removePaymentMethod(id: String): r_2<PaymentMethod> = paymentApi.removePaymentMethod(id)

    fun payCurrentDebt(paymentMethodId: String): b_2 = paymentApi.payCurrentDebt(paymentMethodId)

    fun getPaymentMethodInfo(id: String): r_2<PaymentMethod> {
        return paymentApi.getPaymentMethodById(id)
    }

    fun getPaymentById(paymentId: String): b_2 {
        return paymentApi.getPaymentAgreement(paymentId)
    }

    fun getGatewayToken(gateway: String): a0_2<String> {
        return addPaymentApi.fetchGatewayWebUrl(gateway)
    }

    fun getPaymentAgreementFor(code: String, gateway: String, anchor: String, agreementId: String): b_2 {
        return addPaymentApi.confirmPaymentMethod(code, gateway, anchor, agreementId)
    }

    fun getPaymentMethodByGateway(gatewayType: GatewayType): r_2<PaymentMethod> {
        return addPaymentApi.addPaymentMethod(gatewayType)
    }

    fun getPaymentMethodOptionsFor(productId: String?, filter: PaymentMethodOptionsSource): r_2<PaymentMethodsResult> {
        return paymentMethodOptionsApi.getPaymentMethodOptions(productId, filter)
    }

    fun getLocalPaymentMethod(): PaymentMethodInfo? {
        // The key is the id of the user returned at call time, so a different signed-in user reads
        // a different entry.
        return localPaymentMethodDataSource.getPaymentMethod(userResource.getUser()!!.id)
    }

    fun saveLocalPaymentMethod(paymentMethodInfo: PaymentMethodInfo) {
        // Saved under the same current-user key that the read uses.
        localPaymentMethodDataSource.savePaymentMethod(paymentMethodInfo, userResource.getUser()!!.id)
    }

    fun deleteLocalPaymentMethod() {
        // Removes only the current user's entry.
        localPaymentMethodDataSource.deletePaymentMethod(userResource.getUser()!!.id)
    }
}
