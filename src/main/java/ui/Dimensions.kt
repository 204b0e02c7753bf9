package ui

import android.util.TypedValue
import android.view.View

/** dp in this view's screen pixels, rounded down. */
fun View.dpToPxInt(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
