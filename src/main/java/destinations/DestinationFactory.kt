package destinations

import app.destination.AppDestination
import app.destination.DestinationViewState
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.CreateJourneyViewState
import app.journey5.NordaVanUI
import journey.JourneyType

/**
 * The home screen with the journey type's service selected.
 */
fun DestinationFactory(journeyType: JourneyType): DestinationViewState =
    AppLinkDestinationViewState(
        destination = AppDestination.VEHICLE_SELECTOR_ASAP,
        data = CreateJourneyViewState(NordaVanUI(serviceType = journeyType.serviceType), null),
    )
