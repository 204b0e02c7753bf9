/*
 * Maps any path ending in /journeys/previous to the previous journeys list. A null path is treated
 * as empty and gives null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

class MiveRioParser : DeepLinkParser(), DeeplinkResolver {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return if ((uri.path ?: "").endsWith("/journeys/previous")) {
            AppLinkDestinationViewState(destination = AppDestination.PREVIOUS_JOURNEYS)
        } else {
            null
        }
    }
}
