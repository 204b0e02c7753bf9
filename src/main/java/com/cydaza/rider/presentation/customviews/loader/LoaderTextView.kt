package com.cydaza.rider.presentation.customviews.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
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

    override var loaderWidth: Int = 0
    override var loaderHeight: Int = 0
    override var useGradient: Boolean = false

    override fun hasDrawable(): Boolean = !text.isNullOrEmpty()

    override fun isLoaderEnabled(): Boolean = true

    override fun setRectColor(rectPaint: Paint) {
        rectPaint.color = ContextColors.resolveColor(context, R.color.default_border_secondary)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loader.onAttached(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader.onDetached()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        loader.updateBounds(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        loader.drawRect(canvas, this)
    }
}
