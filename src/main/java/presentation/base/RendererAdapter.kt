package presentation.base

import db0.d_2
import db0.e_2
import db0.f

/**
 * Adapter that exposes position and item count to bound view.
 */
open class RendererAdapter<T>: d_2<T> {

    constructor(
        rendererBuilder: f<T>,
        collection: MutableList<T>
    ): super(rendererBuilder, collection)

    constructor(rendererBuilder: f<T>): super(rendererBuilder)

    constructor(renderer: e_2<T>): this(f<T>(renderer))

    override fun j(content: T, renderer: e_2<T>, position: Int) {
        super.j(content, renderer, position)
        // Only PositionedRenderer instances receive position and count; other renderers bind
        // unchanged.
        if (renderer is PositionedRenderer<*>) {
            renderer.position = position
            renderer.itemCount = itemCount
        }
    }

    fun setItems(newItems: List<T>) {
        c()
        b(newItems)
        notifyDataSetChanged()
    }

    /**
     * map builds a new list, so later changes to the adapter do not alter the result.
     */
    fun getItems() = (0 until e().size).map { e()[it] }

    /**
     * Replaces one item with another.
     */
    fun replaceItem(old: T, new: T) {
        // Only the first equal item is replaced; if old is absent, indexOf gives -1 and the
        // assignment throws.
        val index = getItems().indexOf(old)
        val newItems = getItems().toMutableList()
        newItems[index] = new
        e().clear()
        e().addAll(newItems)
        notifyDataSetChanged()
    }

    /** Removes the first item equal to item; nothing when it is absent or null. */
    fun removeItem(item: T?) {
        if (e().remove(item)) notifyDataSetChanged()
    }
}
