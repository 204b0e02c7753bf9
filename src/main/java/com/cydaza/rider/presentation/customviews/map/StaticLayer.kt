/*
 * Image view that erases a rectangle from its own drawing, sized from an anchor view.
 * configureCutout stores the anchor, margin and inset and redraws; dispatchDraw then clears the
 * rectangle, which isPointInCutout also tests. It takes the anchor's measured size and always
 * reports itself disabled and not clickable.
 */
package com.cydaza.rider.presentation.customviews.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class StaticLayer @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var anchorView: View? = null
    private var staticMargin = 0
    private var verticalInset = 0

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun configureCutout(view: View, staticMargin: Int, paddingTop: Int, paddingBottom: Int) {
        anchorView = view
        this.staticMargin = staticMargin
        // With margin 16, a 400 by 300 anchor, top 20 and bottom 10, the inset is 10 and the hole
        // runs from 16,16 to 384,310.
        verticalInset = paddingTop - paddingBottom
        invalidate()
    }

    fun drawCutout(canvas: Canvas) {
        anchorView?.let { anchor ->
            val paint = Paint(Paint.DITHER_FLAG).apply {
                style = Paint.Style.FILL
                color = Color.TRANSPARENT
                // CLEAR mode makes the rectangle transparent whatever the paint color.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            canvas.drawRect(
                RectF(
                    staticMargin.toFloat(),
                    staticMargin.toFloat(),
                    (anchor.width - staticMargin).toFloat(),
                    (anchor.height + verticalInset).toFloat()
                ),
                paint
            )
        }
    }

    /**
     * Comparisons are strict, so points on the hole's edges count as outside; with no anchor the
     * result is false.
     */
    fun isPointInCutout(point: Point): Boolean {
        anchorView?.let { anchor ->
            if (point.x > staticMargin && point.x < anchor.width - staticMargin &&
                point.y > staticMargin && point.y < anchor.height + verticalInset
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Clearing after super's drawing keeps the hole on top of all content.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawCutout(canvas)
    }

    /**
     * Uses the anchor's measured size and ignores the given specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        anchorView?.let { anchor ->
            setMeasuredDimension(anchor.measuredWidth, anchor.measuredHeight)
        }
    }

    override fun isEnabled(): Boolean = false

    override fun isClickable(): Boolean = false
}
