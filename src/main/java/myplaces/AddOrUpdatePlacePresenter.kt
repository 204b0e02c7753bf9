package myplaces

import app.myplaces.flow.PlaceFlowView
import app.viewstate.ViewStateReader
import placeconfig.PlaceConfigurationMode
import placeflow.PlaceFlowContract
import placeflow.PlaceFlowViewState
import presentation.base2.BasePresenter

/**
 * Opens the first step of the add-or-update place flow from the state saved when the flow was
 * started: the detail form of a saved place to edit, or the address search of a new one.
 */
class AddOrUpdatePlacePresenter(
    private val navigator: PlaceFlowView,
    private val viewStateLoader: ViewStateReader,
) : BasePresenter<AddOrUpdatePlaceView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Consumed once, so a recreated screen keeps the step its fragments restore.
        val state = viewStateLoader.consumeState<PlaceFlowViewState>(PlaceFlowContract::class) ?: return
        when (state.placeConfiguration.placeConfigurationMode) {
            PlaceConfigurationMode.Edit -> navigator.loadDetailFavoriteView(state.placeConfiguration, state.duplicateAlertFlag)
            PlaceConfigurationMode.Add -> navigator.loadFavoriteSuggestionView(state.placeConfiguration)
        }
    }
}
