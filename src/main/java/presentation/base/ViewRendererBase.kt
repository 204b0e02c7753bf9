/*
 * Gives empty bodies to f, i and k for position-tracking renderers.
 */
package presentation.base

import android.view.View

abstract class ViewRendererBase<T>: PositionedRenderer<T>() {
    override fun f(rootView: View) { }

    override fun i() { }

    override fun k(rootView: View?) { }
}
