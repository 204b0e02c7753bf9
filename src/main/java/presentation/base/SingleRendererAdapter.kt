package presentation.base

import app.adapter.AdapterBuilder
import app.adapter.BaseViewHolder
import app.adapter.DelegateAdapter

/** A list whose rows all show through the one delegate. */
class SingleRendererAdapter<T : Any>(delegate: BaseViewHolder<T>) :
    DelegateAdapter<T>(AdapterBuilder<T>().add(Any::class.java, delegate))
