package app.journey.metadata

import com.google.gson.annotations.SerializedName

/** What the arrived state's out-of-band data tells the sheet: the waiting-time note and whether to draw the walk to the pickup. */
data class ArrivedMetadata(
    @SerializedName("waiting_time_text") val waitingTimeText: String?,
    @SerializedName("walking_route_enabled") val walkingRouteEnabled: Boolean?,
)
