/*
 * Opens the vehicle selector in ASAP mode with a default-constructed NordaVanUI when the path is
 * exactly "/home". Any other path gives null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey5.NordaVanUI

class HomeDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): DestinationViewState? =
        if (uri.path == HOME_DEEPLINK_PATH) {
            // No query parameters are read, so "/home?x=1" gives the same result as "/home".
            AppLinkDestinationViewState(
                destination = AppDestination.VEHICLE_SELECTOR_ASAP,
                data = CreateJourneyViewState(NordaVanUI(), null)
            )
        } else {
            null
        }

    private companion object {
        private const val HOME_DEEPLINK_PATH = "/home"
    }
}
