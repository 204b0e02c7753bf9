package domain.payment

import paymentoptions.GatewayType

/** A kind of payment method the rider can add, offered for a product or a use. */
data class PaymentMethodOption(
    val id: String,
    val gatewayType: GatewayType,
    val name: String,
    val title: String,
    val subtitle: String?,
    val iconUrl: String?,
    val needsWeb: Boolean,
)
