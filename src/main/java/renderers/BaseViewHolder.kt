package renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A RendererAdapter row under the hook names its rows use: createView inflates, bindListeners
 * wires the new view, bindData shows [content].
 */
abstract class BaseViewHolder<T> : e_2<T>() {

    /** The row's item; set by the adapter before bindData. */
    val content: T get() = c()

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun bindListeners(view: View) = Unit

    abstract fun bindData()

    open fun onViewRecycled(view: View) = Unit

    final override fun g(inflater: LayoutInflater, parent: ViewGroup): View = createView(inflater, parent)

    final override fun k(rootView: View) = bindListeners(rootView)

    final override fun i() = bindData()
}
