package safetysettings

import com.google.gson.annotations.SerializedName

/** Body of GET /rider/v1/safety/status: the profile photo's status and the trusted contact's. */
data class SafetySettingsStatusApiModel(
    @SerializedName("safety_status") val safetyStatus: SafetyStatus.Primary,
    @SerializedName("emergency_status") val emergencyStatus: SafetyStatus.Secondary,
) {
    sealed class SafetyStatus {
        data class Primary(val status: String) : SafetyStatus()
        data class Secondary(val status: String) : SafetyStatus()
    }
}
