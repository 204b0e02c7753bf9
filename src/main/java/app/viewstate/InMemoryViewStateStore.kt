/*
 * Keeps one pending state per view class in memory. A save overwrites the earlier state, and a
 * consume removes it, yielding null if it is missing or fails the cast.
 */
package app.viewstate

import kotlin.reflect.KClass

open class InMemoryViewStateStore : ViewStateStore, ViewStateSource {

    private val viewStates: MutableMap<KClass<*>, ViewState> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    override fun <STATE : ViewState> consumeState(view: KClass<*>): STATE? {
        return viewStates.remove(view) as? STATE
    }

    override fun saveState(view: KClass<*>, viewState: ViewState) {
        viewStates[view] = viewState
    }
}
