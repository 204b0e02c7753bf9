/*
 * Adapts an array of items to a RecyclerView, handing view type choice and view holder creation to
 * an ItemDelegate. The delegate's view type is inflated directly as a layout resource, and the one
 * shared click listener is passed to every holder on bind.
 */
package recycler.typed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.adapter.ItemDelegate
import viewholder.ItemViewHolder

class TypedAdapter<T : Any>(
    private var items: Array<T>,
    private val typeFactory: ItemDelegate<T>
) : RecyclerView.Adapter<ItemViewHolder<T>>() {

    private var listener: ItemClickListener<T>? = null

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // given so layout params resolve.
        val view =  layoutInflater.inflate(viewType, parent, false)
        return typeFactory.createViewHolder(viewType, view)
    }

    /**
     * Leaving out the listener keeps the current one; onDataSetChanged runs only after
     * notifyDataSetChanged has requested a rebind of every row.
     */
    fun setItems(
        items: Array<T>,
        onItemClickListener: ItemClickListener<T>? = listener,
        onDataSetChanged: () -> Unit = {}
    ) {
        this.items = items
        this.listener = onItemClickListener
        notifyDataSetChanged()
        onDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The previous item is also passed, and it is null at position 0 because getOrNull(-1)
        // returns null.
        return typeFactory.getItemViewType(items[position], items.getOrNull(position -1))
    }

    fun isEmpty() = items.isEmpty()

    /**
     * Nothing is notified here, so only rows bound after this call receive the new listener.
     */
    fun setListener(listener: ItemClickListener<T>?) {
        this.listener = listener
    }

    interface ItemClickListener<T: Any> {
        fun onItemClick(item: T)
    }
}
