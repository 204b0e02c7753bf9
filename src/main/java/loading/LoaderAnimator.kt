/*
 * A LoaderView delegates its placeholder to this helper. attach keeps the view and colours the
 * shared paint, updateBounds sizes the shape from the view, and the draw methods paint it. A
 * ValueAnimator, started by onAttached or startLoading, pulses the paint's alpha and invalidates
 * the view each frame; onDetached and stopLoading cancel it. Nothing is drawn unless loading is
 * on, the loader is enabled and the view has no drawable.
 */
package loading

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

/**
 * Draws the placeholder of a [LoaderView] (a rounded bar, a ring or an arc) and pulses its alpha
 * while the view is loading.
 */
class LoaderAnimator {

    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private var animator: ValueAnimator? = null
    private var loading = true
    private var view: View? = null

    /**
     * Must run before the animation starts, since each frame invalidates the view kept here.
     */
    fun attach(loaderView: LoaderView) {
        view = loaderView as View
        loaderView.setRectColor(rectPaint)
    }

    fun onAttached(loaderView: LoaderView) {
        if (shouldDraw(loaderView)) startAnimation()
    }

    fun onDetached() {
        animator?.cancel()
        animator = null
    }

    fun startLoading(loaderView: LoaderView) {
        loading = true
        loaderView.setRectColor(rectPaint)
        startAnimation()
        view?.invalidate()
    }

    fun stopLoading(loaderView: LoaderView) {
        loading = false
        onDetached()
        (loaderView as View).invalidate()
    }

    fun updateBounds(loaderView: LoaderView) {
        val target = loaderView as View
        // A positive loaderWidth or loaderHeight wins; otherwise the view's size less its
        // paddings, e.g. width 200 with paddings 16 and 16 gives 168.
        val width = if (loaderView.loaderWidth > 0) loaderView.loaderWidth else target.width - target.paddingLeft - target.paddingRight
        val height = if (loaderView.loaderHeight > 0) loaderView.loaderHeight else target.height - target.paddingTop - target.paddingBottom
        val left = target.paddingLeft.toFloat()
        val top = target.paddingTop.toFloat()
        // Negative sizes, from paddings larger than the view, clamp to an empty rect at the
        // padding origin.
        bounds.set(left, top, left + width.coerceAtLeast(0), top + height.coerceAtLeast(0))
        rectPaint.shader = if (loaderView.useGradient && bounds.width() > 0) {
            // Horizontal fade from the paint colour to the same colour with its alpha byte ANDed
            // with 0x40, so an opaque colour (alpha 0xFF) ends at alpha 0x40.
            LinearGradient(bounds.left, 0f, bounds.right, 0f, rectPaint.color, rectPaint.color and 0x40FFFFFF, Shader.TileMode.CLAMP)
        } else {
            null
        }
    }

    fun drawRect(canvas: Canvas, loaderView: LoaderView) {
        if (!shouldDraw(loaderView)) return
        val radius = bounds.height() / 2
        canvas.drawRoundRect(bounds, radius, radius, rectPaint)
    }

    fun drawRing(canvas: Canvas, loaderView: LoaderView) {
        if (!shouldDraw(loaderView)) return
        canvas.drawOval(bounds, rectPaint)
    }

    fun drawArc(canvas: Canvas, loaderView: LoaderView, arcSweep: Float) {
        if (!shouldDraw(loaderView)) return
        // A sweep of zero or less draws the full circle; the arc starts at the top and is filled
        // through the centre.
        canvas.drawArc(bounds, -90f, if (arcSweep > 0f) arcSweep else 360f, true, rectPaint)
    }

    /** Draws the bar inside the view less the given insets (a text field's paddings). */
    fun drawInBounds(canvas: Canvas, loaderView: LoaderView, left: Float, top: Float, right: Float, bottom: Float) {
        if (!shouldDraw(loaderView)) return
        val target = loaderView as View
        val inner = RectF(left, top, target.width - right, target.height - bottom)
        val radius = inner.height() / 2
        canvas.drawRoundRect(inner, radius, radius, rectPaint)
    }

    private fun shouldDraw(loaderView: LoaderView) = loading && loaderView.isLoaderEnabled() && !loaderView.hasDrawable()

    private fun startAnimation() {
        // Keeps a single animator when both onAttached and startLoading start it.
        if (animator != null) return
        // Alpha goes from 255 down to 96 over 750 ms and back, without end.
        animator = ValueAnimator.ofInt(255, 96).apply {
            duration = 750
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                rectPaint.alpha = it.animatedValue as Int
                view?.invalidate()
            }
            start()
        }
    }
}
