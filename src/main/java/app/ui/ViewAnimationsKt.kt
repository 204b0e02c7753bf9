package app.ui

import android.view.View

/** Fades [animatable] in from transparent over [duration] ms, then calls [onEnd]. */
internal fun animateIn(animatable: View, duration: Long, onEnd: () -> Unit) {
    animatable.alpha = 0f
    animatable.visibility = View.VISIBLE
    animatable.animate().alpha(1f).setDuration(duration).withEndAction(onEnd).start()
}

/** Fades [animatable] out over [duration] ms, leaves it [invisibility] (GONE or INVISIBLE), then calls [onEnd]. */
internal fun animateOut(animatable: View, duration: Long, invisibility: Int, onEnd: () -> Unit) {
    animatable.animate().alpha(0f).setDuration(duration).withEndAction {
        animatable.visibility = invisibility
        animatable.alpha = 1f
        onEnd()
    }.start()
}

/** VISIBLE when [visible], else GONE. */
fun View.setVisibleState(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
