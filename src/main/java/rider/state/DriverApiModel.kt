/*
 * The driver of a journey as Gson reads it from JSON. Only name has no default; each other field
 * may be missing and then stays null.
 */
package rider.state

import com.google.gson.annotations.SerializedName

/**
 * disabledFeatures maps a feature key to a flag, and every text field keeps the string as sent.
 */
data class DriverApiModel(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("plate") val plate: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("provider_id") val providerId: String? = null,
    @SerializedName("car_model") val carModel: String? = null,
    @SerializedName("disabled_features") val disabledFeatures: Map<String, Boolean>? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null
)
