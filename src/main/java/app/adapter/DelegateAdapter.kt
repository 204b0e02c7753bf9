package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter whose rows are drawn by the delegates of builder. */
open class DelegateAdapter<T : Any>(
    private val builder: AdapterBuilder<T>,
    items: List<T> = emptyList(),
) : RecyclerView.Adapter<DelegateAdapter.RowHolder<T>>() {

    private var items: List<T> = items.toList()

    /** Takes a copy of items and shows them (the feature flags screen only sets them). */
    fun setItems(items: List<T>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    /** Puts new in the place of old and shows it. */
    fun replaceItem(old: T, new: T) {
        items = items.map { if (it == old) new else it }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = builder.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder<T> {
        val delegate = builder.create(viewType)
        return RowHolder(delegate.onCreate(LayoutInflater.from(parent.context), parent), delegate)
    }

    override fun onBindViewHolder(holder: RowHolder<T>, position: Int) {
        holder.delegate.content = items[position]
        holder.delegate.bind()
    }

    override fun onViewRecycled(holder: RowHolder<T>) {
        holder.delegate.unbind(holder.itemView)
    }

    class RowHolder<T : Any>(view: View, val delegate: BaseViewHolder<T>) : RecyclerView.ViewHolder(view)
}
