package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A row renderer under the hook names its rows use: createView inflates, onViewCreated wires the
 * new view, bindData shows item, onViewRecycled releases it.
 */
abstract class BaseViewHolder<T> : e_2<T>() {

    val item: T get() = c()

    val view: View get() = rootView

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onViewCreated(rootView: View?)

    abstract fun bindData()

    abstract fun onViewRecycled(rootView: View?)

    final override fun g(inflater: LayoutInflater, parent: ViewGroup): View = createView(inflater, parent)

    final override fun f(rootView: View) = onViewCreated(rootView)

    final override fun i() {
        bindData()
    }

    final override fun k(rootView: View?) = onViewRecycled(rootView)
}
