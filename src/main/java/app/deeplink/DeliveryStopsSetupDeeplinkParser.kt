/*
 * Opens the journey setup screen for delivery stops when the Uri path is exactly
 * "/setup_delivery_stops". Any other path, or a null path, gives null.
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
import app.state.ServiceType

class DeliveryStopsSetupDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): DestinationViewState? =
        if (uri.path?.equals(SETUP_JOURNEY_DELIVERY_STOPS_DEEPLINK_PATH) == true) {
            // The builder starts at the Preparation.Setup screen with the Delivery service type,
            // and focus starts on the origin point. Query parameters are never read, so every
            // matching link opens the same way.
            AppLinkDestinationViewState(
                destination = AppDestination.SETUP_JOURNEY,
                data = CreateJourneyViewState(
                    nordaVanUI = NordaVanUI(
                        currentBuilderScreen              = NavigationSource.Journey.Preparation.Setup,
                        serviceType          = ServiceType.Delivery,
                    ),
                    null,
                    dravaTecParams = DravaTecParams(
                        focusOn = FocusPoint.ORIGIN,
                    )
                ),
            )
        } else {
            null
        }

    private companion object {
        const val SETUP_JOURNEY_DELIVERY_STOPS_DEEPLINK_PATH  = "/setup_delivery_stops"
    }
}
