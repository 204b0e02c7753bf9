package psd2

import com.google.gson.annotations.SerializedName

/** The details of a 3DS2 action's result: the device fingerprint or the challenge's result. */
data class WelvoLorEvent(
    @SerializedName("threeds2.fingerprint") val fingerprint: String?,
    @SerializedName("threeds2.challengeResult") val challengeResult: String?,
)
