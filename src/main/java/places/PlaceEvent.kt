package places

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues
import presentation.base.StatefulScreen
import viewstate.UiState

/** The screen a saved place was asked for from. */
enum class PlaceEventOrigin(val value: String) { HERE_VIEW("here_view") }

sealed class PlaceEvent(name: String, properties: Map<AnalyticsPropertyKey, analytics3.PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    object OriginProperty : AnalyticsPropertyKey("origin")
    object LabelProperty : AnalyticsPropertyKey("label")

    /** The rider asked to add a saved place (home, work). */
    class AddPlaceTapped(origin: PlaceEventOrigin, label: PlaceLabel) : PlaceEvent(
        "app-add_place_tap",
        mapOf(OriginProperty to AnalyticsValues.string(origin.value), LabelProperty to AnalyticsValues.string(label.value)),
    )
}

/** The screen that saves a place; its result waits for the home under it. */
interface PlaceSavedView : StatefulScreen

/** What became of a place being saved. */
sealed class PlaceResult : UiState {
    object Home : PlaceResult()
    object Work : PlaceResult()
    object Other : PlaceResult()
    object Cancelled : PlaceResult()
}
