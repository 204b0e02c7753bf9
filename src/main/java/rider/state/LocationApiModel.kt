package rider.state

import com.google.gson.annotations.SerializedName

/**
 * The vehicle's location in a state.
 */
data class LocationApiModel(
    @SerializedName("point") val point: PointApiModel,
    @SerializedName("accuracy") val accuracy: Float? = null,
    @SerializedName("bearing") val bearing: Float? = null
)
