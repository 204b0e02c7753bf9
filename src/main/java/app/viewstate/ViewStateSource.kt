/*
 * Same consume-once read contract, implemented by InMemoryViewStateStore.
 */
package app.viewstate

import kotlin.reflect.KClass

interface ViewStateSource {

    fun <STATE : ViewState> consumeState(view: KClass<*>): STATE?
}
