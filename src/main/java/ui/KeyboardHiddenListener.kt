package ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import com.cydaza.rider.presentation.utils.computeKeyboardHeight

/** Calls onHide on each layout pass of root that finds the soft keyboard hidden. */
class KeyboardHiddenListener(
    private val window: Window,
    private val root: View,
    private val onHide: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (root.isAttachedToWindow && window.computeKeyboardHeight() <= 0) onHide()
    }
}
