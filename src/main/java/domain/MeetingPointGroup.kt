package domain

/** A hub's meeting points; defaultName names the one proposed first. */
data class MeetingPointGroup(val defaultName: String, val title: String?, val meetingPoints: List<MeetingPoint>)
