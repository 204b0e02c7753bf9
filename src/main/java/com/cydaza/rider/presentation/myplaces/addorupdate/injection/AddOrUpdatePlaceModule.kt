/*
 * Supplies the presenters of the add-or-update place flow, each bound as BasePresenter<*>, and
 * pulls in the bindings of SuggestionsModule and DrabeRenModule. The import aliases rename other
 * types: AnalyticsTracker is AnalyticsTrackerBase, FormAction is GetSuggestedLocationsUseCase and
 * SuggestionsNavigator is LocationSelectorContract. No provider is scoped, so each request builds
 * a new presenter.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.injection

import analytics3.AnalyticsTrackerBase as AnalyticsTracker
import app.journey5.GetNordaVanUI
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.myplaces.flow.PlaceFlowView
import app.myplaces.suggestions.MyPlacesSuggestionsPresenter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import deviceposition.GetDevicePositionUseCase
import location.GetLocationUseCase
import draberen.DrabeRenModule
import draberen.DrabeRenNavigator
import draberen.DrabeRenPresenter
import myplaces.addorupdate.placename.AddFavouritePlaceNamePresenter
import presentation.base2.BasePresenter
import resources.ResourceProvider
import suggestion.GetSuggestedLocationsUseCase as FormAction
import locationselector.LocationSelectorContract as SuggestionsNavigator
import suggestions.flow.SuggestionsModule
import userlocation.AddUserLocationUseCase
import userlocation.CheckForDuplicateFavouritesUseCase
import userlocation.DeleteUserLocationUseCase
import userlocation.UpdateUserLocationUseCase
import viewstate.StateReader
import viewstate.StateWriter

@Module(includes = [SuggestionsModule::class, DrabeRenModule::class])
class AddOrUpdatePlaceModule {

    @Provides
    fun providePlacesNavigationPresenter(myPlacesFragmentNavigator: PlaceFlowView, viewStateLoader: ViewStateReader): BasePresenter<*> {
        // The reader is passed first and the flow view second, the reverse of the parameter order.
        return AddFavouritePlaceNamePresenter(viewStateLoader, myPlacesFragmentNavigator)
    }

    /**
     * All ten dependencies are forwarded unchanged to DrabeRenPresenter.
     */
    @Provides
    fun provideFormPresenter(
        navigator: DrabeRenNavigator,
        myPlacesNavigator: PlaceFlowView, resultStateLoader: StateReader,
        viewStateLoader: ViewStateReader,
        getLocationUseCase: GetLocationUseCase,
        addUserLocationUseCase: AddUserLocationUseCase,
        deleteUserLocationUseCase: DeleteUserLocationUseCase,
        analyticsService: AnalyticsTracker,
        resourcesProvider: ResourceProvider,
        updateUserLocationUseCase: UpdateUserLocationUseCase): BasePresenter<*> {
        // Arguments are passed in the same order as the parameters are declared.
        return DrabeRenPresenter(
            navigator,
            myPlacesNavigator,
            resultStateLoader,
            viewStateLoader,
            getLocationUseCase,
            addUserLocationUseCase,
            deleteUserLocationUseCase,
            analyticsService,
            resourcesProvider,
            updateUserLocationUseCase)
    }

    /**
     * All thirteen dependencies are forwarded unchanged to MyPlacesSuggestionsPresenter.
     */
    @Provides
    fun provideSuggestionsPresenter(
        checkForDuplicateFavouritesUseCase: CheckForDuplicateFavouritesUseCase,
        myPlacesNavigator: PlaceFlowView,
        myPlacesActivityNavigator: MyPlacesFlowCoordinator,
        getDevicePosition: GetDevicePositionUseCase,
        getSuggestionsUseCase: FormAction,
        getNordaVanUIUseCase: GetNordaVanUI,
        suggestionsNavigator: SuggestionsNavigator,
        resultStateLoader: StateReader,
        resultStateSaver: StateWriter,
        viewStateLoader: ViewStateReader,
        threadScheduler: SchedulersProvider,
        viewStateSaver: ViewStateWriter,
        resourcesProvider: ResourceProvider
    ): BasePresenter<*> {
        // The constructor order differs from the parameter list. The suggestions use case comes
        // before the device position, suggestionsNavigator follows resultStateSaver,
        // viewStateSaver precedes resourcesProvider, and threadScheduler comes last. Editing
        // either list must keep each argument in its slot.
        return MyPlacesSuggestionsPresenter(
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
            resourcesProvider,
            threadScheduler)
    }
}
