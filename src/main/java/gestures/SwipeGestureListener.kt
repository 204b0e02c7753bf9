/*
 * Turns the taps and upward flings a GestureDetector reports into the two callbacks.
 */
package gestures

import android.view.GestureDetector
import android.view.MotionEvent

/** An upward fling calls [onSwipeUp]; a tap calls [onDismiss]. */
class SwipeGestureListener(
    private val onSwipeUp: () -> Unit,
    private val onDismiss: () -> Unit,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true claims the touch, so later events still reach the detector.
     */
    override fun onDown(e: MotionEvent) = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // The fling counts only when it ends higher on screen (smaller y) and its velocity points
        // up.
        if (e1 != null && e2.y < e1.y && velocityY < 0) onSwipeUp()
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onDismiss()
        return true
    }
}
