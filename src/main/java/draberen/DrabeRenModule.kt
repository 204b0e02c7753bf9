/*
 * Dagger module supplying the location lookups and the navigator for the place detail screen. None
 * of the bindings is scoped, so Dagger builds a new instance for each injection. Each location
 * implementation is built from the shared LocationsResource, SuggestedLocationsResource and
 * SchedulersProvider, with HereResource added only for GetLocationUseCase.
 */
package draberen

import dagger.Module
import dagger.Provides
import geolocation.GetLocationUseCase
import geolocation.GetLocationUseCaseImpl
import locations.LocationsResource
import here.HereResource
import locations.LocationSelector
import locations.LocationSelectorImpl
import locations.LocationsSource
import locations.LocationsSourceImpl
import locations.LocationsWithSuggestions
import locations.LocationsWithSuggestionsImpl
import app.navigation2.Navigator2
import suggestions.SuggestedLocationsResource
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter

@Module
class DrabeRenModule {

    @Provides
    fun provideLocationSelector(
        threadScheduler: SchedulersProvider,
        locationsResource: LocationsResource,
        suggestedLocationsResource: SuggestedLocationsResource,
    ): LocationSelector {
        // Constructor order here is resource, scheduler, suggestions, the same as
        // LocationsSourceImpl.
        return LocationSelectorImpl(locationsResource, threadScheduler, suggestedLocationsResource)
    }

    /**
     * The return type is inferred, so the binding is for the concrete DrabeRenNavigator.
     */
    @Provides
    fun provideViewStateNavigator(
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator2
    ) = DrabeRenNavigator(
        viewStateSaver,
        activityNavigator
    )

    @Provides
    fun provideLocationsWithSuggestions(
        locationsResource: LocationsResource,
        threadScheduler: SchedulersProvider,
        suggestedLocationsResource: SuggestedLocationsResource,
    ): LocationsWithSuggestions {
        // Unlike the other two location bindings, LocationsWithSuggestionsImpl takes the scheduler
        // first, so the arguments must stay in this order.
        return LocationsWithSuggestionsImpl(threadScheduler, locationsResource, suggestedLocationsResource)
    }

    @Provides
    fun provideLocationsSource(
        threadScheduler: SchedulersProvider,
        locationsResource: LocationsResource,
        suggestedLocationsResource: SuggestedLocationsResource,
    ): LocationsSource {
        return LocationsSourceImpl(locationsResource, threadScheduler, suggestedLocationsResource)
    }

    @Provides
    fun provideHereLocations(
        locationsResource: LocationsResource,
        hereResource: HereResource,
        threadScheduler: SchedulersProvider
    ): GetLocationUseCase {
        // Combines the locations and Here resources into one GetLocationUseCase.
        return GetLocationUseCaseImpl(locationsResource, hereResource, threadScheduler)
    }
}
