package meetingpoint

/** One step of the way to a meeting point: its text (HTML) and an optional picture. */
data class MeetingPointStepUi(val text: String, val image: String?)
