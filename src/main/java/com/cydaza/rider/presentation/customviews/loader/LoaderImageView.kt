/*
 * Shows a loading placeholder, drawn by a LoaderAnimator, until an image is set. The animator is
 * attached in init and told about window attach, detach and size changes. onDraw draws the image
 * first and then a ring, an arc or a rectangle, chosen by flags read from XML. Every public image
 * setter stops the loader after the superclass has stored the image, and clearImage removes the
 * drawable and starts the loader again. The view implements LoaderView, so the animator can ask it
 * whether a drawable exists, whether loading is enabled and which colour to paint.
 */
package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.solvovo.passenger.android.R
import loading.LoaderAnimator
import loading.LoaderView

import app.ui.ContextColors

@StabilityInferred(parameters = 0)
class LoaderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), LoaderView {
    // Private
    private var loader: LoaderAnimator? = null
    /**
     * Shape flags and the arc sweep are set only from XML in init; the ring wins when both flags
     * are true.
     */
    private var useLoaderArc: Boolean = false
    private var useLoaderRing: Boolean = false
    private var arcSweep: Float = 0F

    // Public
    override var loaderWidth: Int = 0
    /**
     * Not read from XML here, so they stay 0 unless a caller assigns them.
     */
    override var loaderHeight: Int = 0
    override var useGradient: Boolean = false
    var loaderEnabled: Boolean = true

    // Lifecycle
    init {
        loader = LoaderAnimator().apply {
            attach(this@LoaderImageView)
        }

        // Attributes are read by styleable index, with defaults used when absent, and the array is
        // recycled right after.
        val taAttrs = context.obtainStyledAttributes(attrs, R.styleable.LoaderImageView, 0, 0)
        useGradient = taAttrs.getBoolean(3, false)
        useLoaderRing = taAttrs.getBoolean(0, false)
        useLoaderArc = taAttrs.getBoolean(1, false)
        // getDimension returns pixels as a float, which is 0 when the attribute is missing.
        arcSweep = taAttrs.getDimension(2, 0F)
        taAttrs.recycle()
    }

    // Interface
    override fun hasDrawable() = drawable != null
    override fun isLoaderEnabled() = loaderEnabled
    override fun setRectColor(rectPaint: Paint) {
        rectPaint.color =
            ContextColors.resolveColor(context, R.color.default_border_secondary)
    }

    // Functions
    fun clearImage() {
        // Only an existing drawable triggers a restart, so clearing an already empty view does
        // nothing.
        if (drawable != null) {
            // Calls super directly to skip this class's override, which would stop the loader that
            // is started on the next line.
            super.setImageDrawable(null)
            loader?.startLoading(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader?.onAttached(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader?.onDetached()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The ring is checked first, then the arc; a rectangle is drawn when neither flag is set.
        if (useLoaderRing) {
            loader?.drawRing(canvas, this)
        } else if (useLoaderArc) {
            loader?.drawArc(canvas, this, arcSweep = arcSweep)
        } else {
            loader?.drawRect(canvas, this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Runs on every size change, so the loader's drawing bounds follow the view's new width
        // and height.
        loader?.updateBounds(this)
    }

    override fun setImageBitmap(bm: Bitmap) {
        super.setImageBitmap(bm)
        // Called after super, so the new image is already in place when loading stops.
        loader?.stopLoading(this)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        loader?.stopLoading(this)
    }

    override fun setImageIcon(icon: Icon?) {
        super.setImageIcon(icon)
        loader?.stopLoading(this)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        loader?.stopLoading(this)
    }
}
