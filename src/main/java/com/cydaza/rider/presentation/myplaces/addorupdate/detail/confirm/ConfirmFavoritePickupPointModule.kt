/*
 * Dagger module for the pickup confirmation screen. Besides what it includes from StopModule, it
 * provides the activity navigator, which feeds the confirm navigator, which in turn feeds the
 * presenter. It also provides a location use case. Each method builds a new instance on every
 * request, because none of them is scoped.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.detail.confirm

import app.link.AppLinkSaver
import com.cydaza.rider.presentation.states.injector.StopModule
import dagger.Module
import dagger.Provides
import here.HereResource
import location.GetLocationUseCase
import geolocation.GetLocationUseCaseImpl
import locations.LocationsResource
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import resources.ResourceProvider
import viewstate.StateWriter
import app.journey3.JourneyStops
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter

@Module(includes = [StopModule::class])
class ConfirmFavoritePickupPointModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: ConfirmFavoritePickupPointActivity,
    ): Navigator2 {
        // Builds a navigator tied to the bound activity, together with the app link saver and the
        // public view-state store.
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    @Provides
    fun provideConfirmFavoritePickupNavigator(
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator2,
        resultStateSaver: StateWriter,
    ): ConfirmFavoritePickupNavigator {
        // Argument order differs from the parameter order: the view-state writer comes first, the
        // result writer second, and the navigator last.
        return ConfirmFavoritePickupNavigator(viewStateSaver, resultStateSaver, activityNavigator)
    }

    @Provides
    fun provideConfirmFavoritePickupPresenter(
        getStopUseCase: JourneyStops,
        confirmFavoritePickupNavigator: ConfirmFavoritePickupNavigator,
        viewStateLoader: ViewStateReader,
        resourceProvider: ResourceProvider,
        threadScheduler: SchedulersProvider,
    ): ConfirmFavoritePickupPointPresenter {
        // The presenter receives the navigator, the view-state reader, the journey stops, the
        // resource provider and the schedulers, in that order.
        return ConfirmFavoritePickupPointPresenter(confirmFavoritePickupNavigator, viewStateLoader, getStopUseCase, resourceProvider, threadScheduler)
    }

    @Provides
    fun provideLocationsProvider(
        locationsResource: LocationsResource,
        hereResource: HereResource,
        threadScheduler: SchedulersProvider,
    ): GetLocationUseCase {
        // Builds the location use case from the locations and Here resources, with the shared
        // schedulers.
        return GetLocationUseCaseImpl(locationsResource, hereResource, threadScheduler)
    }
}
