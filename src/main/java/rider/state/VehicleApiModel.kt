/*
 * A Gson model of a vehicle mapped from snake_case JSON keys. color, localizedColor, plate and
 * iconURL have no default and must be passed, while the other fields default to null.
 */
package rider.state

import com.google.gson.annotations.SerializedName

data class VehicleApiModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("color") var color: String,
    @SerializedName("localized_color") var localizedColor: String,
    @SerializedName("plate") var plate: String,
    @SerializedName("license") var license: String? = null,
    @SerializedName("map_icon_url") var mapIconURL: String? = null,
    @SerializedName("icon_url") var iconURL: String
)
