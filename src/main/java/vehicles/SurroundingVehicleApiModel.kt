package vehicles

import com.google.gson.annotations.SerializedName

/** A vehicle of the available-taxis answer. */
class SurroundingVehicleApiModel(
    @SerializedName("_id") val id: String,
    @SerializedName("loc") val loc: List<Double>,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("heading") val heading: Float?
)
