/*
 * Lets a LoaderAnimator draw a filled rectangle over this text view while it has no text, and
 * passes the view's attach, detach, size and draw callbacks on to that animator. The animator
 * reads the LoaderView members back for the rectangle's size, gradient, enabled state and paint
 * colour.
 */
package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solvovo.passenger.android.R
import loading.LoaderAnimator
import loading.LoaderView
import app.ui.ContextColors

/** A text view that shows a pulsing bar in place of its text until a text is set. */
class LoaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), LoaderView {

    /**
     * TextView's constructor calls setText before this class's init block runs, while this is
     * still null. That is why every use goes through a safe call.
     */
    private var loader: LoaderAnimator? = null

    override var loaderWidth: Int = 0
    override var loaderHeight: Int = 0
    override var useGradient: Boolean = false
    var loaderEnabled: Boolean = true

    init {
        loader = LoaderAnimator().apply { attach(this@LoaderTextView) }
    }

    /**
     * Null and "" both count as having nothing to show; any other text counts as content.
     */
    override fun hasDrawable() = !text.isNullOrEmpty()
    override fun isLoaderEnabled() = loaderEnabled
    /**
     * The colour is resolved against this view's context on each call and written into the paint
     * the animator passes in.
     */
    override fun setRectColor(rectPaint: Paint) {
        rectPaint.color = ContextColors.resolveColor(context, R.color.default_border_secondary)
    }

    /** Clears the text and shows the placeholder bar again. */
    fun showLoading() {
        text = ""
        loader?.startLoading(this)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Only a non-empty text stops the loader. Setting "" or null leaves it running, which is
        // what lets showLoading clear the text without stopping itself.
        if (!text.isNullOrEmpty()) loader?.stopLoading(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader?.onAttached(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader?.onDetached()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        loader?.updateBounds(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loader?.drawRect(canvas, this)
    }
}
