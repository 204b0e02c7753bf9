package app.ui.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws divider under each row but the last. With an allies banner at the end of the list, the row
 * above the banner gets none either, so the banner stands apart.
 */
class DividerItemDecoration(
    private val divider: Drawable?,
    private val hasAlliesBanner: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val lastWithDivider = parent.childCount - if (hasAlliesBanner) 3 else 2
        for (index in 0..lastWithDivider) {
            val child = parent.getChildAt(index)
            val top = child.bottom
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
