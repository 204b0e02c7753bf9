/*
 * Paints a coloured overlay over the whole layout, cutting rounded holes wherever a
 * CameraOverlayWindowView child sits and optionally outlining each hole. Colours, corner radius,
 * stroke width and the stroke flag are read once from XML attributes in init and fixed into two
 * Paint objects. Each onDraw resets a shared Path, walks the window children to add one rounded
 * rectangle per child, clips to everything outside that path and fills. It then restores the
 * canvas and, if enabled, walks the children again to stroke the holes. forEachChildWindow fills
 * the shared outlineBounds and clipBounds fields just before each callback, so callbacks must read
 * them only during that call.
 */
package com.cydaza.movo.presentation.qrscan.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.dpToPxInt
import com.solvovo.passenger.android.R

class CameraOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlineBounds = RectF()
    private val clipBounds = RectF()
    private val clipPath = Path()
    private var cornerRadius = 0f
    private var fillColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0f
    private var hasStroke = false

    init {
        // get attributes:
        readAttributes(context, attrs)

        // initialise paints:
        fillPaint.apply {
            color = fillColor
            style = Paint.Style.FILL
        }
        strokePaint.apply {
            color = strokeColor
            strokeWidth = this@CameraOverlayLayout.strokeWidth
            style = Paint.Style.STROKE
        }
        // ViewGroups skip onDraw by default; without this the overlay would never be painted.
        setWillNotDraw(false)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CameraOverlayLayout, 0, 0)
        // Attributes are read by raw index, so each index must match its entry's position in
        // R.styleable.CameraOverlayLayout.
        cornerRadius = attributes.getDimension(2, 0f)
        fillColor = attributes.getColor(1, 0)
        strokeColor =
            attributes.getColor(3, ContextCompat.getColor(context, R.color.default_background_base))
        // The default stroke width is 2dp rounded to whole pixels, used when the attribute is
        // absent.
        strokeWidth = attributes.getDimension(4, 2.dpToPxInt().toFloat())
        hasStroke = attributes.getBoolean(0, false)
        attributes.recycle()
    }

    /**
     * Loop through all CameraOverlayWindowView children and perform the
     * logic for each child. This class doesn't know anything about the
     * CameraOverlayWindowView properties - it just knows how to find
     * their bounds.
     */
    private fun forEachChildWindow(childMap: (View) -> Unit) {
        children.forEach {
            // Other children are skipped, so they neither cut a hole nor get an outline.
            val childWindow = it as? CameraOverlayWindowView ?: return@forEach
            // Indexed assignment calls RectF.set(left, top, right, bottom) with the child's frame
            // in this layout's coordinates, e.g. a 200x200 child at 40,100 gives 40,100,240,300.
            outlineBounds[
                childWindow.left.toFloat(), childWindow.top.toFloat(), childWindow.right.toFloat()] =
                childWindow.bottom.toFloat()
            clipBounds[
                childWindow.left.toFloat(), childWindow.top.toFloat(), childWindow.right.toFloat()] =
                childWindow.bottom.toFloat()
            childMap(childWindow)
        }
    }

    /**
     * Add the clip rounded rectangle for a child drawable view that
     * will be visible
     */
    private fun addClipRoundRect(layout: CameraOverlayLayout, view: View) {
        layout.apply {
            // addRoundRect appends, so holes from several children add up in one path until onDraw
            // resets it.
            clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
    }

    /**
     * Draw the stroke for a child drawable view
     */
    private fun drawChildOutline(canvas: Canvas, layout: CameraOverlayLayout, view: View) {
        layout.apply {
            canvas.drawRoundRect(outlineBounds, cornerRadius, cornerRadius, strokePaint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()

        // clip:
        canvas.save()
        forEachChildWindow { addClipRoundRect(this@CameraOverlayLayout, it) }
        // DIFFERENCE keeps only the area outside the holes, so the fill below covers everything
        // except the windows.
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE)

        // draw layout fill:
        canvas.drawPaint(fillPaint)

        // restore original canvas:
        canvas.restore()

        // draw strokes:
        if (hasStroke) forEachChildWindow { drawChildOutline(canvas, this@CameraOverlayLayout, it) }

        // Children, the window views included, are drawn after onDraw by dispatchDraw, so they
        // appear above the overlay.
        super.onDraw(canvas)
    }
}
