package viewstate

import kotlin.reflect.KClass
import presentation.base.StatefulScreen

/**
 * Callers later read this state back using the same screen class.
 */
interface StateWriter {

    /**
     * Save the [resultState] for the [view].
     */
    fun saveState(view: KClass<out StatefulScreen>, resultState: UiState)
}
