/*
 * Sends any link whose path contains "tos_waiting_time" to the home destination, with a
 * LormeRiaViewState built from null, and records an analytics event on the way.
 */
package app.deeplink

import analytics3.AnalyticsTrackerBase
import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.LormeRiaViewState
import app.navigation5.DeeplinkEvent

class TosWaitingDeeplinkParser(private val analyticsService: AnalyticsTrackerBase) :
    DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        val queryPath = uri.path

        return if (queryPath?.contains(TOS_WAITING_DEEPLINK_PATH) == true) {
            // The event is sent before the result is built, once per matching parse call, so
            // parsing the same link twice records two events.
            trackWaitingTime()

            AppLinkDestinationViewState(
                destination = AppDestination.HOME,
                data = LormeRiaViewState(null)
            )
        } else {
            null
        }
    }

    private fun trackWaitingTime() {
        analyticsService.trackEvent(DeeplinkEvent.WaitingTosDeeplinkOpen)
    }

    private companion object {
        private const val TOS_WAITING_DEEPLINK_PATH = "tos_waiting_time"
    }
}
