package navigation

import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey5.NordaVanUI
import sharing.SharingType

/**
 * The home screen with the sharing type's service selected.
 */
fun sharingDestination(type: SharingType): AppLinkDestinationViewState =
    AppLinkDestinationViewState(
        destination = AppDestination.VEHICLE_SELECTOR_ASAP,
        data = CreateJourneyViewState(NordaVanUI(serviceType = type.serviceType), null),
    )
