/*
 * Defines request payloads whose fields Gson names asset_id and payment_info; the payment info may
 * be null.
 */
package payment

import com.google.gson.annotations.SerializedName
import payment.PaymentInfo

sealed class PaymentRequest {

    data class AssetId(
        @SerializedName("asset_id") val assetId: String,
        @SerializedName("payment_info") val paymentInfo: PaymentInfo?
    ) : PaymentRequest()
}
