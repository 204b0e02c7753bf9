/*
 * Resolves "/hub_instructions" links carrying a "meeting_point_id" query parameter to the meeting
 * point instructions screen, passing the id through the activity's bundle.
 */
package app.deeplink

import android.net.Uri

import app.destination.AppDestination
import app.destination.DestinationViewState

import com.cydaza.rider.presentation.meetingpoint.MeetingPointActivity

import galmetra.CheckoutStep

open class MeetingPointDeepLinkParser : DeepLinkParser() {

    companion object {}

    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState? {
        // The id is read before the path is checked, but it only matters when the path matches.
        val meetingPointId = uri.getQueryParameter("meeting_point_id")
        return when {
            // Both conditions are required: the right path without an id, or an id on another
            // path, returns null.
            uri.path == "/hub_instructions" && meetingPointId != null -> {
                // The checkout step is always PostCheckout; the link cannot choose another step.
                DestinationViewState.AppLinkDestinationViewState(
                    destination = AppDestination.MEETING_POINT_INSTRUCTIONS,
                    extras = MeetingPointActivity.createBundle(
                        meetingPointId,
                        CheckoutStep.PostCheckout.value
                    )
                )
            }
            else -> null
        }
    }
}
