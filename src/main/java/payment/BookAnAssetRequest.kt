package payment

import com.google.gson.annotations.SerializedName

data class BookAnAssetRequest(
    @SerializedName("asset_id") val assetId: String,
    @SerializedName("payment_method_id") val paymentMethodId: String?,
)
