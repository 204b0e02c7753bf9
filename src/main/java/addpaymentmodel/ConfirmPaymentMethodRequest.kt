package addpaymentmodel

import com.google.gson.annotations.SerializedName

/** PUT /rider/api/v1/payment_methods/confirm: what the gateway page handed back. */
data class ConfirmPaymentMethodRequest(
    @SerializedName("code") val code: String,
    @SerializedName("gateway_type") val gateway: String,
    @SerializedName("mobile_anchor") val anchor: String,
    @SerializedName("agreement_id") val agreementId: String,
)
