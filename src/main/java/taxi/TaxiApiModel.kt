package taxi

import com.google.gson.annotations.SerializedName

/** The vehicle of a previous journey. */
class TaxiApiModel(
    @SerializedName("model") val model: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("color") val color: String?,
)
