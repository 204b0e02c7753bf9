package viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A RendererAdapter row under the hook names its rows use: createView inflates, onViewBound gets
 * the new view, bindContent shows [content].
 */
abstract class BaseViewHolder<T> : e_2<T>() {

    /** The row's item; set by the adapter before bindContent. */
    val content: T get() = c()

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun onViewBound(rootView: View) = Unit

    abstract fun bindContent()

    open fun onViewRecycled(rootView: View) = Unit

    final override fun g(inflater: LayoutInflater, parent: ViewGroup): View = createView(inflater, parent)

    final override fun f(rootView: View) = onViewBound(rootView)

    final override fun i() = bindContent()
}
