package ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import com.cydaza.rider.presentation.utils.computeKeyboardHeight

/**
 * Calls onHide on the first layout pass in which the window shows no keyboard, and then
 * unregisters itself from the root's tree observer.
 */
class KeyboardHiddenListener(
    private val window: Window,
    private val root: View,
    private val onHide: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (window.computeKeyboardHeight() <= 0) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onHide()
        }
    }
}
