/*
 * Dagger binds the tracker contract to a DriverRouteTracker built from the injected CyveZoStream
 * and DriverRouteCalculator; the binding is unscoped, so each injection gets a new tracker.
 */
package app.di.routes

import app.journey.state2.CyveZoStream
import dagger.Module
import dagger.Provides
import travel.tracking.DriverRouteCalculator
import travel.tracking.DriverRouteTracker
import travel.tracking.DriverRouteTrackerContract

@Module
class TravelRouteModule {

    @Provides
    fun provideTravelRouteCalculator(
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        driverRouteCalculator: DriverRouteCalculator
    ): DriverRouteTrackerContract {
        return DriverRouteTracker(
            subscribeToTravelStatesUIUseCase,
            driverRouteCalculator
        )
    }
}
