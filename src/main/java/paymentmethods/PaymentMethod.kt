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
}

/** The method as the rider's chosen payment method. */
fun PaymentMethod.mapTo() = com.cydaza.rider.domain.payment.PaymentMethodInfo(id, gatewayType.value, title, icon)
