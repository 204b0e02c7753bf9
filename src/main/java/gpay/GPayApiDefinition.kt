/*
 * Retrofit definition of the rider's Google Pay endpoints, with the Gson bodies they send and
 * receive and the mapping of the fetched configuration into the domain.
 */
package gpay

import api.ApiResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Observable
import payment.GPayConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** Google Pay for the rider: the configuration of their region and whether they pay with it. */
interface GPayApiDefinition {

    @GET("/rider/api/v1/payment_methods/gpay/config")
    fun getConfig(): Observable<ApiResponse<GPayConfigApiModel>>

    /**
     * Returns only completion or error; the body is sent as JSON with a single "enabled" field.
     */
    @PUT("/rider/api/v1/payment_methods/gpay")
    fun setEnabled(@Body body: GPayEnabledApiModel): Completable
}

data class GPayConfigApiModel(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("allowed_auth_methods") val allowedAuthMethods: List<String>?,
    @SerializedName("allowed_card_networks") val allowedCardNetworks: List<String>?,
) {
    /**
     * Lists the server leaves null become empty lists in the domain config.
     */
    fun toDomain() = GPayConfig(enabled, allowedAuthMethods.orEmpty(), allowedCardNetworks.orEmpty())
}

data class GPayEnabledApiModel(@SerializedName("enabled") val enabled: Boolean)
