package oob

import com.google.gson.annotations.SerializedName

/**
 * The out-of-band data of a journey the driver cancelled: what the cancel screen shows in place of
 * its default message, and the actions it offers.
 */
data class DriverCancelOob(
    @SerializedName("cancel_reason") val cancelReason: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("actions") val actions: List<CancelActionInfo> = emptyList(),
) : OobPayload
