package paymentmethods

import app.payment.PaymentMethodStatus
import paymentoptions.GatewayType

/** One of the rider's saved payment methods. */
data class PaymentMethod(
    val id: String,
    val name: String?,
    val title: String,
    val subtitle: String?,
    val gatewayType: GatewayType,
    val variant: String?,
    val status: PaymentMethodStatus,
    val icon: String,
    val isDefault: Boolean,
    val editableByUser: Boolean,
) {
    /** Apple Pay methods come from the rider's other devices and can't pay on this one. */
    fun isUnsupported() = gatewayType == GatewayType.APPLEPAY

    /** Not listed where a payment is chosen: those this device can't pay with. */
    fun isHidden() = isUnsupported()

    /** The rider's default method comes chosen. */
    fun isSelected() = isDefault

    val isGooglePay get() = gatewayType == GatewayType.GPAY

    val smallIcon get() = icon

    val description get() = subtitle
}

/** The method as the rider's chosen payment method. */
fun PaymentMethod.mapTo() = com.cydaza.rider.domain.payment.PaymentMethodInfo(id, gatewayType.value, title, icon)
