package paymentdata

import app.payment.PaymentApi
import be0.b_2
import be0.r_2
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import debtapi.PaymentDebtPostApiModel
import paymentapi.toPaymentMethod
import paymentmethods.PaymentMethod

/** The rider's payment methods through the payment methods API. */
class PaymentApiImpl(private val definition: PaymentMethodApiDefinition) : PaymentApi {

    override fun getPaymentMethods(usecase: String?): r_2<List<PaymentMethod>> =
        definition.getPaymentMethods(usecase.orEmpty()).map { response -> response.data.paymentMethods.map { it.toPaymentMethod() } }

    override fun getPaymentMethodById(identifier: String): r_2<PaymentMethod> =
        getPaymentMethods(null).map { methods ->
            methods.firstOrNull { it.id == identifier } ?: throw NoSuchElementException("no payment method $identifier")
        }

    /** Completes once the method of the agreement is among the rider's methods. */
    override fun getPaymentAgreement(paymentId: String): b_2 = getPaymentMethodById(paymentId).ignoreElements()

    override fun payCurrentDebt(paymentMethodId: String): b_2 = definition.payCurrentDebt(PaymentDebtPostApiModel(paymentMethodId))

    override fun removePaymentMethod(id: String): r_2<PaymentMethod> =
        definition.deletePaymentMethod(id).map { it.data.paymentMethod.toPaymentMethod() }
}
