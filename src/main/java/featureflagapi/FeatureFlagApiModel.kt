/*
 * One flag as Gson reads it from JSON: its name and on/off value.
 */
package featureflagapi

import com.google.gson.annotations.SerializedName

data class FeatureFlagApiModel(
    @SerializedName("name") val name: String,
    @SerializedName("enabled") val enabled: Boolean,
)
