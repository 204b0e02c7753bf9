/*
 * Reserves a gap below each row as tall as the divider, then paints the divider into that gap
 * across the list's width inside its left and right padding.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every row of a vertical list, as tall as the drawable.
 */
class DrawableItemDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A drawable with no intrinsic height reports -1, and coerceAtLeast(0) keeps the reserved
        // gap from going negative.
        outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(0))
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // Drawing starts at the child's bottom edge, inside the gap that getItemOffsets
            // reserved.
            val top = child.bottom
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
