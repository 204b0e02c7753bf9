package renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A list row of the db0 renderer adapters under readable names (OptionItemViewHolder's base; the
 * delegate adapters' rows use BaseViewHolder): the view it creates, the listeners it
 * hooks once per view and the content it binds each time.
 */
abstract class RowViewHolder<T> : e_2<T>() {

    val content: T get() = c()

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun setupListeners(rootView: View) = Unit

    abstract fun bindData()

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View = createView(inflater, parent)

    override fun f(rootView: View) = setupListeners(rootView)

    override fun i() = bindData()
}
