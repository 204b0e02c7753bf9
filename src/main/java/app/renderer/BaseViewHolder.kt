package app.renderer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A RendererAdapter row under the hook names its rows use: createView inflates, onViewAttached
 * sets up the new view, bind shows content(); context() and view() are the row's.
 */
abstract class BaseViewHolder<T> : e_2<T>() {

    fun content(): T = c()

    fun context(): Context = getContext()

    fun view(): View = rootView

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun onViewAttached(rootView: View) = Unit

    abstract fun bind()

    open fun onViewDetached(rootView: View) = Unit

    final override fun g(inflater: LayoutInflater, parent: ViewGroup): View = createView(inflater, parent)

    final override fun k(rootView: View) = onViewAttached(rootView)

    final override fun i() = bind()
}
