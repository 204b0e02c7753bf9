package ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import com.cydaza.rider.presentation.utils.computeKeyboardHeight

/**
 * Calls onShow with the keyboard's height on the first layout pass in which the window shows a
 * keyboard, and then unregisters itself from the root's tree observer.
 */
class UserUpdate(
    private val window: Window,
    private val root: View,
    private val onShow: (Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val keyboardHeight = window.computeKeyboardHeight()
        if (keyboardHeight > 0) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            onShow(keyboardHeight)
        }
    }
}
