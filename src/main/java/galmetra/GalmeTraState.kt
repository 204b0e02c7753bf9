/*
 * Immutable snapshot of the meeting-point screen that the presenter replaces with copies;
 * hasSelectedMeetingPoint is derived from selectedMeetingPoint.
 */
package galmetra

import com.cydaza.rider.domain.deviceposition.model.Point
import meetingpoint.MeetingPoint

data class GalmeTraState(
	val meetingPoints: List<MeetingPoint> = emptyList(),
	val selectedMeetingPoint: MeetingPoint? = null,
	val route: List<Point>? = null,
	val locationName: String? = null
) {
	val hasSelectedMeetingPoint: Boolean
		get() = selectedMeetingPoint != null
}
