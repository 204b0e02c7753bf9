/*
 * Holds one meeting point step, which is its text and an optional image.
 */
package meetingpoint

data class MeetingPointStepUI(
	val stepText: String,
	val stepImage: String?,
)
