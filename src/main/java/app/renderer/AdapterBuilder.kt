package app.renderer

import db0.e_2
import db0.f

/** Which row renderer draws which item: the renderers are listed once, rendererClassFor picks one. */
abstract class AdapterBuilder<T> : f<T>() {

    fun setRenderers(renderers: List<e_2<out T>>) {
        h(renderers)
    }

    abstract fun rendererClassFor(content: T): Class<*>

    final override fun f(content: T): Class<*> = rendererClassFor(content)
}
