package paymentapi

import com.google.gson.annotations.SerializedName
import domain.PopupDisplay2
import domain.payment.PaymentMethodOption
import paymentoptions.GatewayType
import paymentoptions.PaymentMethodsResult

/** GET /rider/api/v4/payment_method/options. */
data class PaymentMethodOptionsApiModel(@SerializedName("options") val options: List<PaymentMethodOptionApiModel>)

data class PaymentMethodOptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("gateway_type") val gatewayType: GatewayType?,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("needs_web") val needsWeb: Boolean,
    @SerializedName("payment_method_popup") val paymentMethodPopup: PaymentMethodPopupApiModel? = null,
)

/** The popup an option's add screen links to. */
data class PaymentMethodPopupApiModel(
    @SerializedName("title") val title: String,
    @SerializedName("link_text") val linkText: String,
    @SerializedName("items") val items: List<String>,
    @SerializedName("icon") val icon: String,
    @SerializedName("dismiss_button_text") val dismissButtonText: String,
)

/** Options of a gateway that this app doesn't know are left out. */
fun PaymentMethodOptionsApiModel.toDomain() = PaymentMethodsResult(
    options.mapNotNull { option ->
        option.gatewayType?.let {
            val popups = listOfNotNull(option.paymentMethodPopup?.run {
                PaymentMethodOption.PopupType.PAYMENT_METHOD to PopupDisplay2(title, linkText, items, icon, dismissButtonText)
            }).toMap()
            PaymentMethodOption(option.id, it, option.name, option.title, option.subtitle, option.iconUrl, option.needsWeb, popups)
        }
    }
)
