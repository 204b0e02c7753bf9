/*
 * The closed set of events the location picker list can emit: a chosen suggestion, a request to
 * pick from the map, or a location permission error.
 */
package location.list

import components.suggestions.LocationElement
import ui.UiEvent

sealed class LocationPickerEvent : UiEvent {
    data class SuggestionSelected(
        val suggestion: LocationElement,
    ) : LocationPickerEvent()

    data object PickLocationFromMap : LocationPickerEvent()

    data object ShowLocationPermissionError : LocationPickerEvent()
}
