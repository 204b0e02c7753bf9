/*
 * Contract for deciding whether a touch event is intercepted, based on a stored starting Y
 * position.
 */
package options.sheet

import android.view.MotionEvent

interface TouchGate {
    var startY: Float
    fun intercepts(event: MotionEvent): Boolean
}
