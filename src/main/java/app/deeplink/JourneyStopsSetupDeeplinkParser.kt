/*
 * Opens the journey setup screen when the path is exactly "/setup_journey_stops". The builder
 * starts at the Preparation.Setup step with focus on the origin point. Unlike the delivery stops
 * parser, it passes no service type, so NordaVanUI keeps its default for that value.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.focus.FocusPoint
import app.journey.focus.DravaTecParams
import app.journey.navigation.CreateJourneyViewState
import app.journey.state2.NavigationSource
import app.journey5.NordaVanUI

class JourneyStopsSetupDeeplinkParser : DeepLinkParser() {
    /**
     * For a non-matching or null path, takeIf yields null, which skips run and makes the whole
     * result null.
     */
    override fun parse(uri: Uri): DestinationViewState? = uri.takeIf { it.path?.equals(SETUP_JOURNEY_STOPS_DEEPLINK_PATH) == true }?.run {
        AppLinkDestinationViewState(
            destination = AppDestination.SETUP_JOURNEY,
            data = CreateJourneyViewState(
                nordaVanUI = NordaVanUI(
                    currentBuilderScreen = NavigationSource.Journey.Preparation.Setup,
                ),
                null,
                dravaTecParams = DravaTecParams(
                    focusOn          = FocusPoint.ORIGIN,
                ),
            ),
        )
    }

    private companion object {
        const val SETUP_JOURNEY_STOPS_DEEPLINK_PATH = "/setup_journey_stops"
    }
}
