package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db0.e_2

/**
 * A list row of the rating reasons (db0 renderer): createView inflates it, onViewCreated hooks its
 * listeners, bind shows content (the row's content; its context is the renderer's).
 */
abstract class BaseViewHolder<T> : e_2<T>() {

    val content: T get() = c()

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun onViewCreated(rootView: View) = Unit

    abstract fun bind()

    open fun onViewRecycled(rootView: View) = Unit

    final override fun g(inflater: LayoutInflater, parent: ViewGroup): View = createView(inflater, parent)

    final override fun f(rootView: View) = onViewCreated(rootView)

    final override fun i() = bind()
}
