package oob

import com.google.gson.annotations.SerializedName

/** One action of the driver-cancel screen: its label, id, optional deep link and button style. */
data class CancelActionInfo(
    @SerializedName("text") val text: String,
    @SerializedName("action_id") val actionId: String?,
    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("style") val style: String?,
)
