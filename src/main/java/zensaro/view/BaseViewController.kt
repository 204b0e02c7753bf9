/*
 * Adapts PositionedRenderer to named hooks: its g, f and i overrides forward to createView,
 * onViewCreated, and bindItem followed by render, so subclasses override only the named methods.
 */
package zensaro.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import presentation.base.PositionedRenderer

abstract class BaseViewController<T : JourneyOptionItem> : PositionedRenderer<T>() {
    open fun onViewCreated(rootView: View) {}
    open fun onViewDestroyed(rootView: View) {}
    open fun render() {}

    // This generation's hooks under the renderer's own (db0.e_2) names.
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View
    open fun bindItem() {}
    /**
     * content and item() both return c(), so either can be used.
     */
    protected val content: T get() = c()
    protected fun item(): T = c()
    /**
     * parent!! throws if the renderer passes a null parent.
     */
    override fun g(inflater: LayoutInflater, parent: ViewGroup?): View = createView(inflater, parent!!)
    override fun f(rootView: View?) = onViewCreated(rootView!!)
    /**
     * On each call, bindItem runs first and render second.
     */
    override fun i() = bindItem().also { render() }
}
