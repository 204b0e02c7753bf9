package utils

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A text given as a string resource or as a plain string. */
class TextWrapper private constructor(@StringRes val resId: Int?, val text: CharSequence?) {
    constructor(@StringRes resId: Int) : this(resId, null)
    constructor(text: CharSequence) : this(null, text)

    fun get(context: Context): CharSequence = text ?: context.getString(resId!!)
}

fun String.toTextWrapper() = TextWrapper(this)

fun View.doGone() { visibility = View.GONE }

fun View.doVisible() { visibility = View.VISIBLE }

fun View.showAnimated() { visibility = View.VISIBLE; alpha = 0f; animate().alpha(1f) }

fun View.hideAnimated() { animate().alpha(0f).withEndAction { visibility = View.GONE } }

fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Runs action once the fragment's view is out of sight (at once when it already is). */
fun Fragment.doOnHidden(action: () -> Unit) {
    if (view?.isShown != true) action()
}

/** Hides the fragment's view, then runs onHide. */
fun Fragment.hideWithCallback(onHide: () -> Unit) {
    val v = view ?: return onHide()
    v.animate().alpha(0f).withEndAction { v.visibility = View.GONE; onHide() }
}

/** How far the list has scrolled from its top. */
fun androidx.recyclerview.widget.RecyclerView.visibleTopOffset(): Int = computeVerticalScrollOffset()

/** Where the list's visible part ends, measured from its top. */
fun androidx.recyclerview.widget.RecyclerView.visibleBottomOffset(): Int = computeVerticalScrollOffset() + height
