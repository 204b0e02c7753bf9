/*
 * Dagger bindings for the choose-location-from-map screen, leading to a
 * ChooseLocationFromMapPresenter. The activity bound in the component becomes an
 * ActivityNavigator2, which the pick-suggestion navigator wraps together with the view-state and
 * result writers. The presenter also gets the device-position, location-lookup and
 * duplicate-favourite use cases built here, along with readers, analytics and schedulers from
 * UserComponent. None of the methods has a scope, so Dagger calls a provider again for each place
 * that needs its value.
 */
package com.cydaza.rider.presentation.suggestions.map.injector

import analytics3.AnalyticsTrackerBase
import app.link.AppLinkSaver
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity
import dagger.Module
import dagger.Provides
import device.DevicePositionResource
import deviceposition.DevicePositionUpdatesImpl
import deviceposition.GetDevicePositionUseCase
import distance.DistanceCalculator
import userlocation.CheckForDuplicateFavouritesUseCase
import here.HereResource
import location.GetLocationUseCase
import geolocation.GetLocationUseCaseImpl
import locations.LocationsResource
import suggestions.navigation.PickSuggestionNavigator as ChooseLocationNavigator
import suggestions.navigation.PickSuggestionNavigatorImpl as ChooseLocationNavigatorImpl
import app.locationonmap.ChooseLocationFromMapPresenter
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import resources.ResourceProvider
import viewstate.StateReader
import viewstate.StateWriter
import app.threading.SchedulersProvider
import travel.tracking.TravelDistanceCalculator as DistanceCalculatorImpl
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter

@Module
class ChooseLocationFromMapModule {

    /**
     * Wraps the injected activity with the app-link and public view-state stores, so navigation
     * starts from this activity and can save state for the next screen.
     */
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: ChooseLocationFromMapActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    /**
     * Arguments are passed by name, so their order here does not need to match the presenter's
     * constructor order.
     */
    @Provides
    fun provideChooseLocationPresenter(
        checkForDuplicateFavouritesUseCase: CheckForDuplicateFavouritesUseCase,
        resourcesProvider: ResourceProvider,
        getDevicePosition: GetDevicePositionUseCase,
        getLocationUseCase: GetLocationUseCase,
        navigator: ChooseLocationNavigator,
        analyticsService: AnalyticsTrackerBase,
        viewStateLoader: ViewStateReader,
        resultLoader: StateReader,
        threadScheduler: SchedulersProvider
    ): ChooseLocationFromMapPresenter {
        return ChooseLocationFromMapPresenter(
            getDevicePosition = getDevicePosition,
            checkForDuplicateFavouritesUseCase = checkForDuplicateFavouritesUseCase,
            resourcesProvider = resourcesProvider,
            resultLoader = resultLoader,
            getLocationUseCase = getLocationUseCase,
            analyticsService = analyticsService,
            navigator = navigator,
            viewStateLoader = viewStateLoader,
            threadScheduler = threadScheduler
        )
    }

    /**
     * The use case matches saved places by id or exact point; the scheduler and DistanceCalculator
     * are not passed on.
     */
    @Provides
    fun provideCheckForDuplicateFavouritesUseCase(
        threadScheduler: SchedulersProvider,
        locationsResource: LocationsResource,
        distanceCalculator: DistanceCalculator
    ): CheckForDuplicateFavouritesUseCase {
        return CheckForDuplicateFavouritesUseCase(locationsResource)
    }

    /**
     * Takes the Navigator2 from provideActivityNavigator and adds the view-state and result
     * writers, so the presenter can send a chosen location back through saved state.
     */
    @Provides
    fun provideMyPlacesNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter,
        resultStateSaver: StateWriter
    ): ChooseLocationNavigator {
        return ChooseLocationNavigatorImpl(activityNavigator, viewStateSaver, resultStateSaver)
    }

    /**
     * Satisfies the DistanceCalculator parameter of provideCheckForDuplicateFavouritesUseCase with
     * a TravelDistanceCalculator.
     */
    @Provides
    fun provideDistanceCalculator(): DistanceCalculator {
        return DistanceCalculatorImpl()
    }

    /**
     * Device position updates come from DevicePositionResource, with threading handled by the
     * given SchedulersProvider.
     */
    @Provides
    fun provideDevicePositionUseCase(
        devicePositionResource: DevicePositionResource,
        threadScheduler: SchedulersProvider
    ): GetDevicePositionUseCase {
        return DevicePositionUpdatesImpl(threadScheduler, devicePositionResource)
    }

    /**
     * Location lookup combines the saved-locations resource with HereResource, and the scheduler
     * sets its threading.
     */
    @Provides
    fun provideGetLocationUseCase(
        locationsResource: LocationsResource,
        hereResource: HereResource,
        threadScheduler: SchedulersProvider
    ): GetLocationUseCase {
        return GetLocationUseCaseImpl(locationsResource, hereResource, threadScheduler)
    }
}
