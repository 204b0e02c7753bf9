package domain.payment

import com.cydaza.rider.domain.refinements.PopupDisplay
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
    /** The popups the option comes with, by where they show. */
    val popups: Map<PopupType, PopupDisplay> = emptyMap(),
) {
    enum class PopupType { PAYMENT_METHOD }

    fun getPopup(type: PopupType): PopupDisplay? = popups[type]
}
