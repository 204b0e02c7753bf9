package travel.tracking

import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import kotlinx.coroutines.flow.Flow
import routing.DriverMarkerUpdate

/** Follows the driver's route on the map while a journey stays in one state. */
interface DriverRouteTrackerContract {
    fun observeJourney(
        journeyId: String,
        cyveZoUIName: RhState,
        preCalculatingState: NavigationSource.Journey.Active?,
    ): Flow<DependencyResolver>

    /** Stops following. */
    fun clear()
}

/** What following the driver's route tells the map. */
sealed class DependencyResolver {
    /** The driver's route, from the driver's position on, as segments of (latitude, longitude). */
    data class MessageEvent(val routePoints: List<List<Pair<Double, Double>>>) : DependencyResolver()

    /** The journey as it was reported. */
    data class ConnectedEvent(val quaneVan: QuaneVan) : DependencyResolver()

    /** The driver's marker moves. */
    data class FocusNextEvent(val driverUpdate: DriverMarkerUpdate) : DependencyResolver()
}
