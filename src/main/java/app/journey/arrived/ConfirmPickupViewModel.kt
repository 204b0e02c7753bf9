/*
 * Declares the view-model contract for the arrived pickup-confirmation screen. It holds
 * ArrivedState and exposes a flow of effects, along with abstract callbacks for map, search,
 * confirm and marker input.
 */
package app.journey.arrived

import app.map.action.UpperStateViewModel
import app.journey.JourneyEvent as ScreenEvent
import journey.ui.ArrivedState
import journey.ui.JourneyEvent
import kotlinx.coroutines.flow.Flow

abstract class ConfirmPickupViewModel(
    initialState: ArrivedState = ArrivedState(),
) : UpperStateViewModel<ArrivedState, JourneyEvent>(initialState) {

    abstract val effects: Flow<JourneyEvent>
    /**
     * The parameter is the aliased app.journey.JourneyEvent, a different type from the
     * journey.ui.JourneyEvent emitted by effects.
     */
    abstract fun onEvent(event: ScreenEvent)
    abstract fun onLocate()
    abstract fun onConfirm()
    abstract fun onSearchTap()
    abstract fun onSearchCancel()
    abstract fun onMapReady()
    abstract fun onViewCreated()
    abstract fun onObdeTroMarkerChanged(isObdeTroMarker: Boolean)
}
