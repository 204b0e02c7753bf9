/*
 * An image view that, while editable is true, records touch gestures as freehand strokes and draws
 * them over the image. Each ACTION_DOWN starts a new path with its own paint in the current color
 * and appends it to the strokes deque. ACTION_MOVE extends that newest path, and onDraw paints
 * every stroke in order after the image. undo drops the newest stroke and clearAll drops them all.
 * setColor only affects strokes started afterwards, because each paint copies the color when the
 * stroke begins.
 */
package com.cydaza.bugbrother.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.imageview.ShapeableImageView

internal class DrawableBBImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    private var paint: Paint? = null
    private var path: Path? = null
    /**
     * Strokes are kept in drawing order, so the last entry is the newest and the one undo removes.
     */
    private val strokes = ArrayDeque<Pair<Path, Paint>>()
    var editable: Boolean = false
    private var color = Color.BLACK

    private fun createPaint(color: Int): Paint {
        return Paint().apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = 5f
            this.color = color
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun startStroke(color: Int) {
        val newPaint = createPaint(color = color)
        val newPath = Path()
        // paint and path point at the newest stroke, so extendStroke can add to it without reading
        // the deque.
        paint = newPaint
        path = newPath
        strokes += newPath to newPaint
    }

    fun clearAll() {
        path?.reset()
        paint?.reset()
        strokes.clear()
        invalidate()
    }

    private fun beginStroke(x: Float, y: Float) {
        startStroke(color = color)
        path?.moveTo(x, y)
    }

    fun undo() {
        if (strokes.isNotEmpty()) {
            strokes.removeLast()
            invalidate()
        }
    }

    private fun extendStroke(x: Float, y: Float) {
        path?.lineTo(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw all current strokes
        for ((p, pt) in strokes) {
            canvas.drawPath(p, pt)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!editable) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                beginStroke(x, y)
                // Consume the gesture so the following move events arrive here
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                extendStroke(x, y)
                // The view is redrawn after each move so the growing line shows as the finger
                // travels.
                invalidate()
                return true
            }

            // Not drawing: don't consume the event
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> return false
        }
        return false
    }

    fun setColor(color: Int) {
        this.color = color
    }


}
