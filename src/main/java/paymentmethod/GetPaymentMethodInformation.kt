package paymentmethod

import app.payment.PaymentRepository
import com.cydaza.rider.domain.payment.PaymentMethodInfo

/** The payment method the rider has selected, as the screens that show it read it. */
data class PaymentMethodInformation(
    val paymentMethod: PaymentMethodInfo?,
    /** What the checkout's payment row offers: adding a method, and whether one is chosen or saved. */
    val userCanAddPaymentMethod: Boolean = true,
    val isPaymentMethodSelected: Boolean = paymentMethod != null,
    val userHasPaymentMethods: Boolean = paymentMethod != null,
    /** The method can't pay for the product chosen (the checkout shows it disabled). */
    val isPaymentMethodUnavailable: Boolean = false,
)

interface GetPaymentMethodInformation {
    fun execute(): PaymentMethodInformation
}

class GetPaymentMethodInformationImpl(
    private val paymentRepository: PaymentRepository
) : GetPaymentMethodInformation {
    override fun execute() = PaymentMethodInformation(paymentRepository.getLocalPaymentMethod())
}
