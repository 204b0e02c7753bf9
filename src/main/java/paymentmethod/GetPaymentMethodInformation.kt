package paymentmethod

import com.cydaza.rider.domain.payment.PaymentMethodInfo
import user.UserRepository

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

/** The rider's current method, with the text and icon the user carries for it. */
class GetPaymentMethodInformationImpl(
    private val userRepository: UserRepository
) : GetPaymentMethodInformation {
    override fun execute() = PaymentMethodInformation(
        userRepository.getUser()?.userPaymentMethod?.let { PaymentMethodInfo(it.id, it.gateway, it.title, it.icon) })
}
