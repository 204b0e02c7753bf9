/*
 * Maps each screen class to an injected provider. findPresenter matches the exact class, returns a
 * presenter from that provider and throws NoSuchElementException when the class has no entry.
 */
package presentation.base

import presentation.base2.BasePresenter
import javax.inject.Provider

interface PresenterProvider {

    fun getPresenterProviders(): Map<Class<out StatefulScreen>,
            @JvmSuppressWildcards Provider<BasePresenter<*>>>

    fun findPresenter(clazz: Class<out StatefulScreen>): BasePresenter<*> {
        val provider = getPresenterProviders()[clazz]
            ?: throw NoSuchElementException("No presenter found for this view: ${clazz.simpleName}")
        return provider.get()
    }
}
