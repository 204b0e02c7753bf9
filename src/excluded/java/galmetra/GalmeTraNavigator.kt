package galmetra

import app.navigation2.Navigator2
import app.ui.banner.MeetingPointListener
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity

class GalmeTraNavigator(private val activityNavigator: Navigator2) :
	MeetingPointListener {

	/**
	 * Sends the enum name as a string, so renaming a CheckoutStep constant changes the value
	 * MeetingPointActivity receives.
	 */
	override fun onMeetingPointChanged(meetingPointId: String, source: CheckoutStep) {
		val bundle = MeetingPointActivity.createBundle(
			meetingPointId = meetingPointId,
			source = source.name
		)
		activityNavigator.navigateWithExtrasTo(MeetingPointActivity::class.java, bundle)
	}
}
