package viewstate

import kotlin.reflect.KClass
import presentation.base.StatefulScreen

/**
 * State is keyed by screen class, so each screen type holds at most one state.
 */
interface StateReader {

    /**
     * Retrieve the [STATE] for the [view] and remove it after the fetch.
     */
    fun <STATE : UiState> consumeState(view: KClass<out StatefulScreen>): STATE?

    /**
     * Retrieve the [STATE] for the [view].
     */
    fun <STATE : UiState> getState(view: KClass<out StatefulScreen>): STATE?
}
