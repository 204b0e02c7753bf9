/*
 * Adapts the payment methods API definition to the app's PaymentApi. Each call goes to the
 * definition, and each response envelope's data is mapped into domain PaymentMethod values.
 * getPaymentMethodById and getPaymentAgreement build on the unfiltered list from
 * getPaymentMethods, so each of them fetches the whole list.
 */
package paymentdata

import app.payment.PaymentApi
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import debtapi.PaymentDebtPostApiModel
import io.reactivex.Completable
import io.reactivex.Observable
import paymentapi.toPaymentMethod
import paymentmethods.PaymentMethod

/** The rider's payment methods through the payment methods API. */
class PaymentApiImpl(private val definition: PaymentMethodApiDefinition) : PaymentApi {

    /**
     * A null usecase is sent as an empty string. The methods keep the response's order.
     */
    override fun getPaymentMethods(usecase: String?): Observable<List<PaymentMethod>> =
        definition.getPaymentMethods(usecase.orEmpty()).map { response -> response.data.paymentMethods.map { it.toPaymentMethod() } }

    /**
     * When no id matches, the throw inside map ends the Observable with NoSuchElementException
     * instead of emitting.
     */
    override fun getPaymentMethodById(identifier: String): Observable<PaymentMethod> =
        getPaymentMethods(null).map { methods ->
            methods.firstOrNull { it.id == identifier } ?: throw NoSuchElementException("no payment method $identifier")
        }

    /** Completes once the method of the agreement is among the rider's methods. */
    override fun getPaymentAgreement(paymentId: String): Completable = getPaymentMethodById(paymentId).ignoreElements()

    /**
     * The id is sent wrapped in a PaymentDebtPostApiModel body.
     */
    override fun payCurrentDebt(paymentMethodId: String): Completable = definition.payCurrentDebt(PaymentDebtPostApiModel(paymentMethodId))

    /**
     * Emits the removed method as the response returns it.
     */
    override fun removePaymentMethod(id: String): Observable<PaymentMethod> =
        definition.deletePaymentMethod(id).map { it.data.paymentMethod.toPaymentMethod() }
}
