package up

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import java.io.Serializable

/**
 * Keeps a view model's state in its screen's saved-state registry, under the state class's name, so
 * a recreated screen starts from it.
 */
class SavedStateConfig<S : Serializable>(
    private val registry: SavedStateRegistry,
    private val stateClass: Class<S>,
) {
    /** A view model that hands its state to the config and takes it back. */
    interface Keeper<S : Serializable> {
        fun keepStateIn(config: SavedStateConfig<S>)
    }

    fun restored(): S? =
        registry.consumeRestoredStateForKey(stateClass.name)?.getSerializable(STATE)?.let(stateClass::cast)

    fun keep(current: () -> S) {
        registry.registerSavedStateProvider(stateClass.name) { Bundle().apply { putSerializable(STATE, current()) } }
    }

    private companion object {
        const val STATE = "state"
    }
}
