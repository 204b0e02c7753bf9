package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
<<<<<<< HEAD
import app.ui.ContextColors
import com.solvovo.passenger.android.R
import loading.LoaderAnimator
import loading.LoaderView

/** A text view that shows a pulsing placeholder bar while it has no text (a loading row). */
class LoaderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle), LoaderView {

    private val loader = LoaderAnimator().apply { attach(this@LoaderTextView) }
=======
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

    private var loader: LoaderAnimator? = null
>>>>>>> acts2

    override var loaderWidth: Int = 0
    override var loaderHeight: Int = 0
    override var useGradient: Boolean = false
<<<<<<< HEAD

    override fun hasDrawable(): Boolean = !text.isNullOrEmpty()

    override fun isLoaderEnabled(): Boolean = true

=======
    var loaderEnabled: Boolean = true

    init {
        loader = LoaderAnimator().apply { attach(this@LoaderTextView) }
    }

    override fun hasDrawable() = !text.isNullOrEmpty()
    override fun isLoaderEnabled() = loaderEnabled
>>>>>>> acts2
    override fun setRectColor(rectPaint: Paint) {
        rectPaint.color = ContextColors.resolveColor(context, R.color.default_border_secondary)
    }

<<<<<<< HEAD
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader.onAttached(this)
=======
    /** Clears the text and shows the placeholder bar again. */
    fun showLoading() {
        text = ""
        loader?.startLoading(this)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (!text.isNullOrEmpty()) loader?.stopLoading(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader?.onAttached(this)
>>>>>>> acts2
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
<<<<<<< HEAD
        loader.onDetached()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        loader.updateBounds(this)
=======
        loader?.onDetached()
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        loader?.updateBounds(this)
>>>>>>> acts2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
<<<<<<< HEAD
        loader.drawRect(canvas, this)
=======
        loader?.drawRect(canvas, this)
>>>>>>> acts2
    }
}
