package renderer

import android.view.View
import app.adapter.BaseViewHolder as DelegateViewHolder

/**
 * A SingleRendererAdapter row under the hook names its rows use: attachClickListener wires the
 * new view, bindContent shows content, onRecycle releases it; itemView is the row's view.
 */
abstract class BaseViewHolder<T : Any> : DelegateViewHolder<T>() {

    val itemView: View get() = rootView

    open fun attachClickListener(view: View) = Unit

    abstract fun bindContent()

    open fun onRecycle(view: View) = Unit

    final override fun attachListeners(rootView: View) = attachClickListener(rootView)

    final override fun bind() = bindContent()

    final override fun unbind(rootView: View) = onRecycle(rootView)
}
