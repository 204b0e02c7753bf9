/*
 * A Gson model of one journey stop, with mutable fields mapped from snake_case JSON keys. It nests
 * point, meeting point and address image models.
 */
package rider.state

import app.location.mapper.MeetingPointApiModel
import com.google.gson.annotations.SerializedName
import java.util.Date

data class StopApiModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("point") var point: PointApiModel,
    @SerializedName("hit_at") var hitAt: Date? = null,
    @SerializedName("eta") var eta: Int? = null,
    @SerializedName("route") var route: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("meeting_point") var meetingPoint: MeetingPointApiModel? = null,
    @SerializedName("address_image") var image: StopAddressImageApiModel? = null,
    @SerializedName("changed_during_journey") var changedDuringJourney: Boolean? = null
)
