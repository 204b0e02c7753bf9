/*
 * One instruction step, holding its text and an optional image URL.
 */
package meetingpoint2

data class MeetingPointInstruction(
    val stepText: String,
    val imageUrl: String?,
)
