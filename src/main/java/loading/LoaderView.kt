package loading

import android.graphics.Paint

/** A view that draws a pulsing placeholder shape through a [LoaderAnimator] until its content is set. */
interface LoaderView {
    /** Placeholder size in pixels; 0 takes the view's own width or height. */
    var loaderWidth: Int
    var loaderHeight: Int
    var useGradient: Boolean

    /** True once the view shows real content (an image), which ends the placeholder. */
    fun hasDrawable(): Boolean
    fun isLoaderEnabled(): Boolean
    fun setRectColor(rectPaint: Paint)
}
