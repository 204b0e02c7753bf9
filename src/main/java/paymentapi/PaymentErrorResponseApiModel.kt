package paymentapi

import com.google.gson.annotations.SerializedName

/** A refused payment: its errors and, when the provider asks for authentication, the step to run. */
data class PaymentErrorResponseApiModel(
    @SerializedName("errors") val errors: List<PaymentErrorApiModel>?,
    @SerializedName("detail") val detail: Detail?,
) {
    val hasErrors: Boolean get() = !errors.isNullOrEmpty() && detail?.attributes != null

    data class Detail(@SerializedName("attributes") val attributes: Attributes?)

    data class Attributes(
        @SerializedName("fields") val fields: List<String>?,
        @SerializedName("action") val action: Psd2ActionApiModel?,
        @SerializedName("timeout") val timeout: Int?,
    )
}

data class PaymentErrorApiModel(@SerializedName("code") val code: String?, @SerializedName("message") val message: String?)

data class Psd2ActionApiModel(
    @SerializedName("payment_data") val paymentData: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("payment_method_type") val paymentMethodType: String?,
    @SerializedName("extra_info") val extraInfo: String?,
)
