package app.mapsetup

import androidx.compose.runtime.MutableState
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapController

/**
 * Drag listener for the map that sets the given state to true once the user starts dragging.
 *
 * @param state State telling whether the fit-map button is shown.
 */
class MapDragHandler(
    private val state: MutableState<Boolean>
) : MapController.MapGestureListener {
    
    /**
     * Any press shows the button, before the map actually moves; this handler never hides it
     * again.
     */
    override fun onMapPressed() {
        state.value = true
    }
    
    // Only the start of a drag matters here; moves are ignored.
    override fun onMapMoved(point: Point, userInitiated: Boolean) {
    }
}
