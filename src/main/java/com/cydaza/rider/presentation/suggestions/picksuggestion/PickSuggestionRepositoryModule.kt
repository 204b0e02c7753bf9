/*
 * Supplies the suggestions list hosted inside PickSuggestionActivity, chiefly a
 * SuggestedLocationsPresenter bound as BasePresenter<*>. Around it, this module builds the
 * duplicate-favourite check, device position updates, a distance calculator and two my-places
 * navigators. One navigator works at activity level through Navigator2, and the other works on
 * fragments through the activity's supportFragmentManager. Its bindings do not overlap with
 * PickSuggestionModule, so both can live in one component.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import analytics3.AnalyticsTrackerBase
import dagger.Module
import dagger.Provides
import location.DevicePositionResource
import deviceposition.DevicePositionUpdatesImpl
import deviceposition.GetDevicePositionUseCase
import distance.DistanceCalculator
import userlocation.CheckForDuplicateFavouritesUseCase
import app.journey5.GetNordaVanUI
import locations.LocationsResource
import app.myplaces.flow.FragmentPlaceFlowView
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.myplaces.flow.PlaceFlowView
import app.navigation2.Navigator2
import suggestion.GetSuggestedLocationsUseCase as GetSuggestionsUseCase
import presentation.base2.BasePresenter
import resources.ResourceProvider
import viewstate.StateReader
import viewstate.StateWriter
import com.cydaza.rider.injector.perUser.SuggestedLocationsModule
import app.suggestion.pick.SuggestedLocationsPresenter
import app.suggestion.pick.PickSuggestionNavigator as SuggestionsNavigator
import app.threading.SchedulersProvider
import travel.tracking.TravelDistanceCalculator as DistanceCalculatorImpl
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter

/**
 * Bindings such as GetSuggestionsUseCase, SuggestionsNavigator and GetNordaVanUI are not
 * provided here, so they must come from SuggestedLocationsModule or UserComponent.
 */
@Module(includes = [SuggestedLocationsModule::class])
class PickSuggestionRepositoryModule {

    /**
     * Only LocationsResource reaches the use case; the scheduler and DistanceCalculator parameters
     * are requested but not passed on.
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
     * Pairs the activity navigator with the view-state writer for my-places flows that leave this
     * activity.
     */
    @Provides
    fun provideMyPlacesActivityNavigator(activityNavigator: Navigator2, viewStateSaver: ViewStateWriter): MyPlacesFlowCoordinator {
        return MyPlacesFlowCoordinator(activityNavigator, viewStateSaver)
    }

    /**
     * The constructor takes its arguments by position, and getSuggestionsUseCase comes before
     * getDevicePosition there, unlike the order of the parameters. Any change in the signature has
     * to keep the constructor's order.
     */
    @Provides
    fun provideSuggestionsScreen(
        checkForDuplicateFavouritesUseCase: CheckForDuplicateFavouritesUseCase,
        myPlacesNavigator: PlaceFlowView,
        myPlacesActivityNavigator: MyPlacesFlowCoordinator,
        getDevicePosition: GetDevicePositionUseCase,
        getSuggestionsUseCase: GetSuggestionsUseCase,
        getNordaVanUIUseCase: GetNordaVanUI,
        suggestionsNavigator: SuggestionsNavigator,
        resultStateLoader: StateReader,
        resultStateSaver: StateWriter,
        viewStateLoader: ViewStateReader,
        viewStateSaver: ViewStateWriter,
        threadScheduler: SchedulersProvider,
        resourcesProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase
    ): BasePresenter<*> {
        return SuggestedLocationsPresenter(
            checkForDuplicateFavouritesUseCase,
            myPlacesNavigator,
            myPlacesActivityNavigator,
            getSuggestionsUseCase,
            getDevicePosition,
            getNordaVanUIUseCase,
            resultStateLoader,
            resultStateSaver,
            suggestionsNavigator,
            viewStateLoader,
            viewStateSaver,
            threadScheduler,
            resourcesProvider,
            analyticsService
        )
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
     * Takes DevicePositionResource from the location package, unlike the map module, which uses
     * device.DevicePositionResource.
     */
    @Provides
    fun provideDevicePosition(
        threadScheduler: SchedulersProvider,
        devicePositionResource: DevicePositionResource
    ): GetDevicePositionUseCase {
        return DevicePositionUpdatesImpl(threadScheduler, devicePositionResource)
    }

    /**
     * Reads supportFragmentManager from the activity directly rather than the FragmentManager
     * binding. Both give the same manager, so place-flow fragments and the suggestions fragment
     * share the activity's fragments.
     */
    @Provides
    fun provideMyPlacesNavigator(
        viewStateSaver: ViewStateWriter,
        resultStateSaver: StateWriter,
        activity: PickSuggestionActivity
    ): PlaceFlowView {
        return FragmentPlaceFlowView(activity.supportFragmentManager, viewStateSaver, resultStateSaver)
    }
}
