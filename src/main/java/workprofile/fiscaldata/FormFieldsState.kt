/*
 * Keeps one observable string state per form field id, seeded from a map. It can snapshot the
 * current values for saving and restoring.
 */
package workprofile.fiscaldata

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

@Stable
class FormFieldsState(initialFields: Map<String, String>) {
    private val fields = initialFields.mapValues { (_, value) ->
        mutableStateOf(value)
    }.toMutableMap()

    /**
     * An unknown id gets an empty-string state that is stored, so repeated calls return the same
     * state.
     */
    fun stateFor(id: String): MutableState<String> {
        return fields.getOrPut(id) { mutableStateOf("") }
    }

    fun toMap(): Map<String, String> = fields.map { (id, state) ->
        id to state.value
    }.toMap()

    companion object {
        // The restore step passes the saved map to the constructor, so ids added through stateFor
        // come back too.
        val Saver: Saver<FormFieldsState, Any> = mapSaver(
            save = { it.toMap() },
            restore = { saved ->
                @Suppress("UNCHECKED_CAST")
                FormFieldsState(saved as Map<String, String>)
            }
        )
    }
}
