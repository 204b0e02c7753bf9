/*
 * Turns a meeting-point change into navigation by packing the point id and the source step's value
 * into a bundle and opening MeetingPointActivity through Navigator2.
 */
package galmetra

import app.navigation2.Navigator2
import app.ui.banner.MeetingPointListener
import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity

class GalmeTraNavigator(private val activityNavigator: Navigator2) :
	MeetingPointListener {

	/**
	 * Sends the step's value, the string MeetingPointActivity receives.
	 */
	override fun onMeetingPointChanged(meetingPointId: String, source: CheckoutStep) {
		val bundle = MeetingPointActivity.createBundle(
			meetingPointId = meetingPointId,
			sourceValue = source.value
		)
		activityNavigator.navigateWithExtrasTo(MeetingPointActivity::class.java, bundle)
	}
}
