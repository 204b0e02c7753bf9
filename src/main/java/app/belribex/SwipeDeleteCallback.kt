/*
 * ItemTouchHelper callback that allows only left swipes and no dragging, and reports a finished
 * swipe by adapter position. While the gesture runs, only the row's foregroundLayout moves, at a
 * quarter of the finger's distance, and the rest of the row stays in place.
 */
package app.belribex

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.HostPanelItemBinding

class SwipeDeleteCallback(
  private val deleteClickListener: (Int) -> Unit
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT) {

  /**
   * A row counts as swiped only once the gesture covers 85% of its width; a shorter gesture
   * springs back.
   */
  override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.85f

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ): Boolean = false

  override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    viewHolder?.let {
      // A binding is rebuilt from itemView on each call, because the callback receives only the
      // generic ViewHolder.
      val binding = HostPanelItemBinding.bind(viewHolder.itemView)
      getDefaultUIUtil().onSelected(binding.foregroundLayout)
    }
  }

  override fun onChildDraw(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    val binding = HostPanelItemBinding.bind(viewHolder.itemView)
    // Dividing dX by 4 slows the foreground: a 400 px drag moves it 100 px.
    getDefaultUIUtil().onDraw(
        c,
        recyclerView,
        binding.foregroundLayout,
        dX / 4,
        dY,
        actionState,
        isCurrentlyActive
    )
  }

  override fun onChildDrawOver(
    c: Canvas,
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean
  ) {
    val binding = HostPanelItemBinding.bind(viewHolder.itemView)
    getDefaultUIUtil().onDrawOver(
        c,
        recyclerView,
        binding.foregroundLayout,
        dX,
        dY,
        actionState,
        isCurrentlyActive
    )
  }

  override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    val binding = HostPanelItemBinding.bind(viewHolder.itemView)
    // Resets the foreground after the swipe ends or is cancelled.
    getDefaultUIUtil().clearView(binding.foregroundLayout)
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // The fragment maps this position to the Host it asks the presenter to delete.
    deleteClickListener.invoke(viewHolder.adapterPosition)
  }
}
