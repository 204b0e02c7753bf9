/*
 * Image view that clips its drawing to a rounded rectangle, with the corner radius read from XML
 * or set in code.
 */
package com.cydaza.movo.presentation.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solvovo.passenger.android.R

class RoundedImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var radius: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        applyAttributes(context, attrs)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)
        // Reads index 0 of the styleable array, defaulting to 0 px, which skips clipping. The
        // recycle call must follow to return the array.
        radius = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
    }

    public override fun onDraw(canvas: Canvas) {
        // Clipping happens before super.onDraw so the image itself is cut. For example, a 100×60
        // view with radius 8 gets 8 px quarter-circle corners.
        if (radius != 0) {
            val path = Path()
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

}
