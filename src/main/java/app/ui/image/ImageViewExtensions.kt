/*
 * Shows an image view, or removes it from the layout with GONE.
 */
package app.ui.image

import android.view.View
import android.widget.ImageView

fun ImageView.showImage() {
    visibility = View.VISIBLE
}

fun ImageView.hideImage() {
    visibility = View.GONE
}
