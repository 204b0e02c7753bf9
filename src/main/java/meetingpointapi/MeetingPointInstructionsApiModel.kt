package meetingpointapi

import com.google.gson.annotations.SerializedName

/** How to reach a hub's meeting point, step by step. */
class MeetingPointInstructionsApiModel(
    @SerializedName("header_image") val headerImage: String?,
    @SerializedName("title") val title: String,
    @SerializedName("steps") val steps: List<Step>,
    @SerializedName("footer_image") val footerImage: String?
) {
    class Step(@SerializedName("text") val text: String, @SerializedName("image") val image: String?)
}
