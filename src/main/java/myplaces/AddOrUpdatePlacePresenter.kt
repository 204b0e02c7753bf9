package myplaces

import app.myplaces.flow.PlaceFlowView
import app.viewstate.ViewStateReader
import placeflow.PlaceFlowContract
import placeflow.PlaceFlowViewState
import presentation.base2.BasePresenter

/**
 * Opens the add-or-update place flow on the place's detail form, with the state saved when the flow
 * was started. The form is the flow's first step for a new place as for a saved one: the address
 * search and the naming step open over it and hand their result back to it.
 */
class AddOrUpdatePlacePresenter(
    private val navigator: PlaceFlowView,
    private val viewStateLoader: ViewStateReader,
) : BasePresenter<AddOrUpdatePlaceView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Consumed once, so a recreated screen keeps the step its fragments restore.
        val state = viewStateLoader.consumeState<PlaceFlowViewState>(PlaceFlowContract::class) ?: return
        navigator.loadDetailFavoriteView(state.placeConfiguration, state.duplicateAlertFlag)
    }
}
