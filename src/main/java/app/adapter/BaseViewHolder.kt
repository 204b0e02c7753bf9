package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One list row's view and binding. The adapter copies the prototype it was given for every row it
 * creates, then sets content before each bind.
 */
abstract class BaseViewHolder<T : Any> : Cloneable {

    lateinit var content: T

    lateinit var rootView: View
        private set

    val context: Context get() = rootView.context

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    /** Called once per created view. */
    open fun attachListeners(rootView: View) = Unit

    abstract fun bind()

    /** Called when the row's view is recycled. */
    open fun unbind(rootView: View) = Unit

    internal fun onCreate(inflater: LayoutInflater, parent: ViewGroup): View =
        createView(inflater, parent).also {
            rootView = it
            attachListeners(it)
        }

    @Suppress("UNCHECKED_CAST")
    internal fun copy(): BaseViewHolder<T> = clone() as BaseViewHolder<T>
}
