/*
 * A latitude and longitude read from JSON; neither field has a default.
 */
package rider.state

import com.google.gson.annotations.SerializedName

data class PointApiModel(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
