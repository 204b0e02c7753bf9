package paymentapi

import app.payment.PaymentMethodStatus
import com.google.gson.annotations.SerializedName
import paymentmethods.PaymentMethod
import paymentoptions.GatewayType

/** A saved payment method as the API sends it. */
data class PaymentMethodDetailApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("gateway_type") val gatewayType: GatewayType,
    @SerializedName("variant") val variant: String?,
    @SerializedName("status") val status: PaymentMethodStatus?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("editable_by_user") val editableByUser: Boolean,
)

/** One payment method: the answer to a create or a delete. */
data class PaymentMethodApiModel(@SerializedName("payment_method") val paymentMethod: PaymentMethodDetailApiModel)

/** The rider's payment methods. */
data class PaymentMethodsApiModel(@SerializedName("payment_methods") val paymentMethods: List<PaymentMethodDetailApiModel>)

fun PaymentMethodDetailApiModel.toPaymentMethod() = PaymentMethod(
    id = id,
    name = name,
    title = title,
    subtitle = subtitle,
    gatewayType = gatewayType,
    variant = variant,
    status = status ?: PaymentMethodStatus.VALID,
    icon = iconUrl.orEmpty(),
    isDefault = isDefault,
    editableByUser = editableByUser,
)
