/*
 * Holds a picker's selected index and scrolling flag as Compose state, so composables that read
 * them recompose when they change.
 */
package picker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

class PickerState(startIndex: Int = 0) {
    var index by mutableIntStateOf(startIndex)
    var isScrolling by mutableStateOf(false)

    companion object {
        // Saves only the index, so restoring [4] gives index 4, with isScrolling back to false.
        val saver: Saver<PickerState, *> = listSaver(
            save = { state -> listOf(state.index) },
            restore = { list -> PickerState(list[0]) }
        )
    }
}
