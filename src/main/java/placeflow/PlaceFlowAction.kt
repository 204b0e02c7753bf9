package placeflow

import app.viewstate.ViewState
import domain.Location
import myplaces.AddOrUpdatePlaceView
import placeconfig.PlaceConfiguration

/** How the place flow ended, left for the screen that opened it. */
sealed class PlaceFlowAction : ViewState {
    data class AddedFavorite(val place: Location) : PlaceFlowAction()
    data class EditedFavorite(val place: Location) : PlaceFlowAction()
    data class DeletedFavorite(val place: Location) : PlaceFlowAction()
    object Cancelled : PlaceFlowAction()
}

// The flow's result is saved and read under these names too: one key.
typealias PlaceFlowResult = PlaceFlowAction
typealias AnalyticsEvent = PlaceFlowAction

/** The flow screen's key in the view-state store. */
typealias PlaceFlowContract = AddOrUpdatePlaceView

/** What the add-or-update place flow opens with. */
data class PlaceFlowViewState(
    val placeConfiguration: PlaceConfiguration,
    val duplicateAlertFlag: Boolean = false,
) : ViewState
