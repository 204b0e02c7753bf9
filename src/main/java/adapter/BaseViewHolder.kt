package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A RendererAdapter row under the hook names its rows use: onCreateView inflates, onViewCreated
 * wires the new view, onBind shows [item].
 */
abstract class BaseViewHolder<T> : e_2<T>() {

    /** The row's item; set by the adapter before onBind. */
    val item: T get() = c()

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun onViewCreated(rootView: View) = Unit

    abstract fun onBind()

    open fun onViewRecycled(rootView: View) = Unit

    final override fun g(inflater: LayoutInflater, parent: ViewGroup): View = onCreateView(inflater, parent)

    final override fun f(rootView: View) = onViewCreated(rootView)

    final override fun i() = onBind()
}
