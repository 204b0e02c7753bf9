package app.adapter

/** Which row delegate shows which item class; the first added class an item is an instance of wins. */
class AdapterBuilder<T : Any> {

    private val delegates = mutableListOf<Pair<Class<*>, BaseViewHolder<*>>>()

    fun add(itemClass: Class<*>, delegate: BaseViewHolder<*>): AdapterBuilder<T> = apply {
        delegates.add(itemClass to delegate)
    }

    internal fun viewTypeOf(item: T): Int {
        val index = delegates.indexOfFirst { it.first.isInstance(item) }
        check(index >= 0) { "No delegate for ${item::class.java.name}" }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    internal fun create(viewType: Int): BaseViewHolder<T> = (delegates[viewType].second as BaseViewHolder<T>).copy()
}
