package gpay

import api.ApiResponse
import be0.b_2
import be0.r_2
import com.google.gson.annotations.SerializedName
import payment.GPayConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** Google Pay for the rider: the configuration of their region and whether they pay with it. */
interface GPayApiDefinition {

    @GET("/rider/api/v1/payment_methods/gpay/config")
    fun getConfig(): r_2<ApiResponse<GPayConfigApiModel>>

    @PUT("/rider/api/v1/payment_methods/gpay")
    fun setEnabled(@Body body: GPayEnabledApiModel): b_2
}

data class GPayConfigApiModel(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("allowed_auth_methods") val allowedAuthMethods: List<String>?,
    @SerializedName("allowed_card_networks") val allowedCardNetworks: List<String>?,
) {
    fun toDomain() = GPayConfig(enabled, allowedAuthMethods.orEmpty(), allowedCardNetworks.orEmpty())
}

data class GPayEnabledApiModel(@SerializedName("enabled") val enabled: Boolean)
