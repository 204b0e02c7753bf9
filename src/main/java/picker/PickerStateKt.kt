/*
 * Creates a PickerState at the given start index and keeps it across recomposition and saved-state
 * restore, resetting it when input changes.
 */
package picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberPickerState(
    input: Any? = false,
    initialIndex: Int = 0,
): PickerState {
    return rememberSaveable(input, saver = PickerState.saver) {
        createPickerState(initialIndex)
    }
}

fun createPickerState(initialIndex: Int): PickerState {
    return PickerState(initialIndex)
}
