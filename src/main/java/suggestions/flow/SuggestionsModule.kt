/*
 * Dagger module that supplies the suggestions flow's nearby-locations source, distance calculator,
 * device-position use case and location navigator, and it also includes BannerModule. No provider
 * is scoped, so each request builds a new instance. NearbyLocationsImpl gets its
 * DistanceCalculator through Dagger from the provider in this module.
 */
package suggestions.flow

import app.injection.BannerModule
import app.myplaces.flow.PlaceFlowView
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import locationselector.LocationSelectorContract
import positioning.DevicePositionResource
import nearbylocations.NearbyLocations
import nearbylocations.NearbyLocationsImpl
import deviceposition.DevicePositionUpdatesImpl
import deviceposition.GetDevicePositionUseCase
import datasource.Action2
import travel.tracking.TravelDistanceCalculator as DistanceCalculatorImpl
import distance.DistanceCalculator

@SuppressWarnings("TooManyFunctions")
@Module(includes = [BannerModule::class])
class SuggestionsModule {

    @Provides
    fun provideNearbyLocations(
        threadScheduler: SchedulersProvider,
        locationsResource: Action2,
        distanceCalculator: DistanceCalculator
    ): NearbyLocations {
        return NearbyLocationsImpl(
            threadScheduler,
            locationsResource,
            distanceCalculator
        )
    }

    @Provides
    fun provideDistanceCalculator(): DistanceCalculator {
        // Binds DistanceCalculator to TravelDistanceCalculator, imported here under the alias
        // DistanceCalculatorImpl.
        return DistanceCalculatorImpl()
    }

    @Provides
    fun provideDevicePosition(
        threadScheduler: SchedulersProvider,
        devicePositionResource: DevicePositionResource
    ): GetDevicePositionUseCase {
        // Backs the GetDevicePositionUseCase type with DevicePositionUpdatesImpl.
        return DevicePositionUpdatesImpl(threadScheduler, devicePositionResource)
    }

    @Provides
    fun provideLocationNavigator(
        activityNavigator: Navigator2,
        fragmentNavigator: PlaceFlowView,
        viewStateSaver: ViewStateWriter
    ): LocationSelectorContract {
        // The constructor's order differs from this method's parameters: viewStateSaver goes
        // second and fragmentNavigator third.
        return LocationSelectorNavigator(activityNavigator, viewStateSaver, fragmentNavigator)
    }
}
