package views

import android.view.View
import android.view.ViewGroup

/** Lets this view's children draw outside its bounds and padding. */
fun View.disableClipping() {
    (this as? ViewGroup)?.apply {
        clipChildren = false
        clipToPadding = false
    }
}
