/*
 * Reuses the My Places suggestions presenter for the confirm-pickup suggestion screen and adds
 * analytics to three of its callbacks. The analytics tracker is the only dependency kept here.
 * Every other constructor argument is forwarded unchanged to the parent, with resourcesProvider
 * passed before threadScheduler. The suggestion loading, the navigation and the saving of results
 * all stay in the parent.
 */
package app.suggestion.pick

import analytics3.AnalyticsTrackerBase
import app.journey5.GetNordaVanUI
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.myplaces.flow.PlaceFlowView
import app.myplaces.suggestions.MyPlacesSuggestionsPresenter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.deviceposition.model.Point
import components.suggestions.LocationElement
import deviceposition.GetDevicePositionUseCase
import userlocation.CheckForDuplicateFavouritesUseCase
import presentation.confirmpickup.ConfirmPickupEvent
import resources.ResourceProvider
import suggestion.GetSuggestedLocationsUseCase
import viewstate.StateReader
import viewstate.StateWriter

class SuggestedLocationsPresenter(
    checkForDuplicateFavouritesUseCase: CheckForDuplicateFavouritesUseCase,
    myPlacesNavigator: PlaceFlowView,
    myPlacesActivityNavigator: MyPlacesFlowCoordinator,
    getSuggestedLocations: GetSuggestedLocationsUseCase,
    getDevicePosition: GetDevicePositionUseCase,
    getNordaVanUIUseCase: GetNordaVanUI,
    resultLoader: StateReader,
    resultStateSaver: StateWriter,
    navigator: PickSuggestionNavigator,
    viewStateLoader: ViewStateReader,
    viewStateSaver: ViewStateWriter,
    threadScheduler: SchedulersProvider,
    resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase
) :
    MyPlacesSuggestionsPresenter(
        checkForDuplicateFavouritesUseCase,
        myPlacesNavigator,
        myPlacesActivityNavigator,
        getSuggestedLocations,
        getDevicePosition,
        getNordaVanUIUseCase,
        resultLoader,
        resultStateSaver,
        navigator,
        viewStateLoader,
        viewStateSaver,
        resourcesProvider,
        threadScheduler
    ) {

    /**
     * The autocomplete event is tracked before the parent handles the click. Its point is null
     * when the element has no coordinates.
     */
    override fun onLocationElementClicked(locationElement: LocationElement) {
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupAutocompleteEvent(locationElement.coordinates?.let { Point(it) }))
        super.onLocationElementClicked(locationElement)
    }

    /**
     * The parent runs first, and then a searching-tap event is tracked on every text change, not
     * once per search.
     */
    override fun onSearchTextChanged(text: String) {
        super.onSearchTextChanged(text)
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupSearchingTapEvent())
    }

    /**
     * The screen-view event is tracked before the parent's attach logic runs.
     */
    override fun onAttachedHook() {
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupScreenViewEvent())
        super.onAttachedHook()
    }
}
