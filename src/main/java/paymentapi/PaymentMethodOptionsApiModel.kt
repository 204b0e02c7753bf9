package paymentapi

import com.google.gson.annotations.SerializedName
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
)

/** Options of a gateway that this app doesn't know are left out. */
fun PaymentMethodOptionsApiModel.toDomain() = PaymentMethodsResult(
    options.mapNotNull { option ->
        option.gatewayType?.let { PaymentMethodOption(option.id, it, option.name, option.title, option.subtitle, option.iconUrl, option.needsWeb) }
    }
)
