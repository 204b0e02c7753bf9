package app.view

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

/** The dimension's value in pixels. */
fun Context.dimensionFromRes(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)

/** Shows the view, or hides it while keeping its room in the layout. */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
