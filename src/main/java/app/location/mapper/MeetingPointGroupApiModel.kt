package app.location.mapper

import com.google.gson.annotations.SerializedName
import domain.MeetingPointGroup

class MeetingPointGroupApiModel(
    @SerializedName("default") private val defaultName: String,
    @SerializedName("title") private val title: String?,
    @SerializedName("meeting_points") private val meetingPoints: List<MeetingPointApiModel>?
) {

    /**
     * A missing or null "meeting_points" becomes an empty list, so the domain list is never null.
     */
    fun toDomain() = MeetingPointGroup(defaultName, title, meetingPoints?.map { it.toDomain() } ?: emptyList())
}
