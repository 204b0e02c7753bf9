package ui

import android.widget.ImageView
import android.view.View
import coil3.load
import coil3.request.error
import coil3.request.placeholder

/** Moves the view vertically to [translationY] over [durationMillis]. */
fun View.slideTo(translationY: Float, durationMillis: Long) = slideToAndThen(translationY, durationMillis) {}

/** As slideTo, then runs [onEnd]. */
fun View.slideToAndThen(translationY: Float, durationMillis: Long, onEnd: () -> Unit) {
    animate().translationY(translationY).setDuration(durationMillis).withEndAction(onEnd).start()
}

/** Shows [placeholderDrawable] while [imageUrl] loads, and [errorDrawable] when there is none or it fails. */
fun ImageView.loadImageWithCallback(imageUrl: String?, errorDrawable: Int, placeholderDrawable: Int) {
    if (imageUrl == null) setImageResource(errorDrawable)
    else load(imageUrl) {
        placeholder(placeholderDrawable)
        error(errorDrawable)
    }
}
