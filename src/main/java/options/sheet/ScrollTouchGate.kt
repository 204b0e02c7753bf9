/*
 * Reports a touch move that drags downward while the given view cannot scroll any further toward
 * its top.
 */
package options.sheet

import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ScrollTouchGate(private val view: View) : TouchGate {

    override var startY: Float = 0f

    /**
     * A negative direction asks canScrollVertically about scrolling up, toward the top of the
     * content.
     */
    private val scrollDirection: Int = -1

    override fun intercepts(event: MotionEvent): Boolean {
        return event.actionMasked == MotionEvent.ACTION_MOVE
                && isAtScrollEdge()
                && isDraggingDown(event)
    }

    private fun isAtScrollEdge(): Boolean {
        return !view.canScrollVertically(scrollDirection)
    }

    private fun isDraggingDown(event: MotionEvent): Boolean {
        // This class never sets startY; its owner stores it. Example: startY 500 and rawY 520 give
        // -20, which counts as a downward drag.
        return startY - event.rawY < 0f
    }
}
