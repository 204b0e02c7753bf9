package app.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Helper class to adjust the bottom padding of a content view according to the keyboard height.
 *
 * This class listens to global layout changes of the provided activity's root window.
 * When the keyboard appears or disappears, it adjusts the bottom padding of [contentView]
 * to avoid obstruction, ensuring the content remains visible and accessible.
 *
 * Usage:
 * 1. Create an instance of [KeyboardInsetHelper] with the activity, content view and default padding.
 * 2. The padding will be updated automatically as the keyboard state changes.
 *
 * @param activity The activity containing the [contentView].
 * @param contentView The view whose padding should be adjusted based on keyboard height.
 * @param defaultPadding The default bottom padding of the content view in pixels.
 */
class KeyboardInsetHelper(
    activity: Activity,
    private val contentView: View,
    private val defaultPadding: Int,
) {
    /** The root decor view of the provided [activity]'s window. */
    private val decorView = activity.window.decorView

    /** The last recorded bottom of the visible display frame. */
    private var lastBottom = 0

    /** Listener for layout changes of the decor view, used to detect keyboard visibility. */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustPadding()
    }

    /** Initializes the visible bounds of the decor view and sets up the global layout listener. */
    init {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        // The frame bottom at construction is the no-keyboard baseline that every later height is
        // measured against. The helper therefore has to be created while the keyboard is hidden.
        lastBottom = rect.bottom
        // From here on, adjustPadding runs on every global layout pass of the decor view while
        // [contentView] is attached, not only on keyboard changes.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    /**
     * Adjusts the bottom padding of [contentView] based on the keyboard visibility.
     * If the keyboard is shown, the padding is increased to account for the keyboard height.
     * If the keyboard is hidden, the padding is reset to the default value.
     */
    private fun adjustPadding() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)

        // Example: a baseline of 2400 and a visible bottom of 1500 with the keyboard up give 900.
        val keyboardHeight = lastBottom - rect.bottom

        if (keyboardHeight != 0) {
            if (contentView.paddingBottom != keyboardHeight) {
                // The keyboard height is added on top of the default padding, e.g. 900 + 24 = 924.
                contentView.setPadding(
                    contentView.paddingLeft,
                    contentView.paddingTop,
                    contentView.paddingRight,
                    keyboardHeight + defaultPadding,
                )
            }
        } else {
            if (contentView.paddingBottom != 0) {
                // With the keyboard gone, the bottom padding goes back to the default.
                contentView.setPadding(
                    contentView.paddingLeft,
                    contentView.paddingTop,
                    contentView.paddingRight,
                    defaultPadding,
                )
            }
        }
    }
}
