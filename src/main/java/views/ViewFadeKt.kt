package views

import android.view.View
import app.ui.animateVisibility

/** Fades this view in (visible) or out to GONE, then calls onEnd. */
fun View.fade(visible: Boolean, onEnd: () -> Unit = {}) {
    animateVisibility(visible, endAction = onEnd)
}
