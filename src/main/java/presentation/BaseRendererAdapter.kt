package presentation

import db0.d_2
import db0.f

/** A renderer adapter whose rows are replaced all at once with updateItems. */
open class BaseRendererAdapter<T>(rendererBuilder: f<T>) : d_2<T>(rendererBuilder) {

    val items: List<T> get() = e()

    fun updateItems(newItems: List<T>) {
        c()
        b(newItems)
        notifyDataSetChanged()
    }
}
