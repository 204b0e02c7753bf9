/*
 * Draws a divider drawable along the bottom edge of every visible list row except the last, plus
 * one strip across the top of the list, painted over the rows. drawVertical works out the
 * horizontal clip edges and stores them in fields that drawDivider reads. Both drawing passes
 * therefore use the left and right edges from the most recent onDraw.
 */
package options.sheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import com.solvovo.passenger.android.R

@StabilityInferred(parameters = 0)
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(
        context,
        R.drawable.bottom_sheet_item_decorator
    )

    private val bounds = Rect()

    private var clipRight = 0
    private var clipLeft = 0

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        // With clipToPadding set, dividers span only the padded content area; otherwise they run
        // the full width of the list.
        if (parent.clipToPadding) {
            clipLeft = parent.paddingLeft
            clipRight = parent.width - parent.paddingRight
            canvas.clipRect(
                clipLeft,
                parent.paddingTop,
                clipRight,
                parent.height - parent.paddingBottom
            )
        } else {
            clipLeft = 0
            clipRight = parent.width
        }

        val childCount = parent.childCount
        // Stops one short of childCount, so no divider is drawn under the last visible row.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY makes the divider follow a row while it animates. The divider
            // sits inside the row's bounds and ends at its bottom edge.
            val bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child))
            val top = bottom - divider!!.intrinsicHeight
            drawDivider(canvas, bottom, top)
        }
        canvas.restore()
    }

    fun drawDivider(canvas: Canvas, bottom: Int, top: Int) {
        divider?.setBounds(clipLeft, top, clipRight, bottom)
        divider?.draw(canvas)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }
        drawVertical(canvas, parent)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.run {
            try {
                // Any exception thrown while drawing the top divider is logged instead of
                // propagated.
                getDecoratedBoundsWithMargins(getChildAt(0), bounds)
                drawDivider(canvas, divider!!.intrinsicHeight, 0)
            } catch (e: Exception) {
                Logger.forObject(this@DividerItemDecoration).error(e) { "We can't draw the item decorator" }
            }
        }
    }

}
