/*
 * A RecyclerView adapter that keeps its own item list and sends each position's view type, holder
 * creation and binding to the delegates manager. The manager picks the delegate by item.
 */
package vehiclelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegateadapter.AdapterDelegatesManager
import delegateadapter.DefaultDiffCallback

/** The vehicle selector's list: its items, drawn by the manager's delegates. */
class ProductsListAdapter<T : Any>(
    private val delegatesManager: AdapterDelegatesManager<T>,
    private val diffCallback: DefaultDiffCallback<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The only item store. The list's size, types and bindings are all read from it.
     */
    private val items = mutableListOf<T>()

    /**
     * Returns the live list itself, not a copy.
     */
    fun getItems(): List<T> = items

    fun getItem(position: Int): T = items[position]

    /**
     * Changes only the backing list; the caller must notify the RecyclerView afterwards.
     */
    fun removeAll() = items.clear()

    /**
     * Adds to the end, with no change notification.
     */
    fun append(newItems: List<T>) { items += newItems }

    override fun getItemCount() = items.size

    /**
     * Positions are taken as given: an index outside the list throws.
     */
    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesManager.onBindViewHolder(items[position], position, holder)
}
