package delegateadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** Draws the rows of one kind of item in a list. */
abstract class AdapterDelegate<T> {
    abstract fun isForItem(item: T): Boolean
    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindViewHolder(item: T, position: Int, holder: RecyclerView.ViewHolder)
}

/** The delegates of a list; a row goes to the first that takes its item. */
open class AdapterDelegatesManager<T> {
    private val delegates = mutableListOf<AdapterDelegate<T>>()

    fun addDelegates(delegates: List<AdapterDelegate<T>>) = apply { this.delegates += delegates }

    fun getItemViewType(item: T): Int = delegates.indexOfFirst { it.isForItem(item) }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    fun onBindViewHolder(item: T, position: Int, holder: RecyclerView.ViewHolder) =
        delegates[holder.itemViewType].onBindViewHolder(item, position, holder)
}

/** Items are the same when equal. */
class DefaultDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
