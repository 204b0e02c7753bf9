/*
 * Keeps one UI state per screen class in memory. Saving replaces the previous state, getState
 * reads without removing, and consumeState removes after reading.
 */
package viewstate

import kotlin.reflect.KClass
import presentation.base.StatefulScreen

open class ViewStateStore : StateWriter, StateReader {

    private val states: MutableMap<KClass<out StatefulScreen>, UiState> = HashMap()

    override fun <STATE : UiState> consumeState(view: KClass<out StatefulScreen>): STATE? =
        takeState(view)

    override fun <STATE : UiState> getState(view: KClass<out StatefulScreen>): STATE? =
        states[view] as? STATE

    override fun saveState(view: KClass<out StatefulScreen>, resultState: UiState) {
        states[view] = resultState
    }

    fun <STATE : UiState> takeState(view: KClass<out StatefulScreen>): STATE? =
        states[view]?.also {
            states.remove(view)
        } as? STATE
}
