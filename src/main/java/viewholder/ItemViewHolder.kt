package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import recycler.typed.TypedAdapter

/** A row of a TypedAdapter: shows its item, and tells the listener when the item is tapped. */
abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T, listener: TypedAdapter.ItemClickListener<T & Any>?)
}
