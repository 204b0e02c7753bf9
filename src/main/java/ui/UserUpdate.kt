package ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import com.cydaza.rider.presentation.utils.computeKeyboardHeight

/** Calls onShow with the keyboard's height on each layout pass of root that finds the soft keyboard shown. */
class UserUpdate(
    private val window: Window,
    private val root: View,
    private val onShow: (Int) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val height = window.computeKeyboardHeight()
        if (root.isAttachedToWindow && height > 0) onShow(height)
    }
}
