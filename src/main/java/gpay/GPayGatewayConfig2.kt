package gpay

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.google.gson.annotations.SerializedName

/** The Google Pay gateway a product is paid through. */
data class GPayGatewayConfig2(
    @SerializedName("gateway") val gateway: String?,
    @SerializedName("gateway_merchant_id") val gatewayMerchantId: String?,
    @SerializedName("merchant_name") val merchantName: String? = null,
) {
    fun toDomain() = GPayGatewayConfig(gateway, gatewayMerchantId, merchantName)
}
