package viewutils

import android.os.SystemClock
import android.view.View
import app.ui.dpToPx
import app.view.onGlobalLayout
import com.google.android.material.snackbar.Snackbar

private const val SAFE_CLICK_INTERVAL_MS = 500L

/** Clicks that come within half a second of the last handled one are ignored. */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(view)
        }
    }
}

/** Shows the snackbar; onShow runs once it is on screen and onDismiss once it is gone. */
fun Snackbar.showWithCallbacks(onShow: () -> Unit, onDismiss: () -> Unit) {
    addCallback(object : Snackbar.Callback() {
        override fun onShown(sb: Snackbar?) = onShow()
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = onDismiss()
    })
    show()
}

/** The given dp in pixels. */
fun View.toPxFloat(dp: Float): Float = dp.dpToPx()

/** Runs the action now when this view has been laid out, else after its first layout. */
fun View.waitForLayout(action: () -> Unit) {
    if (isLaidOut) action() else onGlobalLayout(action)
}

/** Runs the action after the next layout pass of this view's tree. */
fun View.waitForNextLayout(action: () -> Unit) {
    onGlobalLayout(action)
}
