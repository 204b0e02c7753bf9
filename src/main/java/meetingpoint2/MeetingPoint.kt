/*
 * Meeting point data: id, name, a loc list of doubles, title, optional header and bottom images,
 * and step instructions.
 */
package meetingpoint2

data class MeetingPoint(
    val id: String,
    val name: String,
    val loc: List<Double>,
    val title: String,
    val headerImageUrl: String?,
    val bottomImageUrl: String?,
    val instructions: List<MeetingPointInstruction>,
)
