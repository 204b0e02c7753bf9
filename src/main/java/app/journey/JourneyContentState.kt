/*
 * Holds journey modules in an observable snapshot list; each instance defaults to a new empty
 * list.
 */
package app.journey

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class JourneyContentState(
    val modules: SnapshotStateList<ContentModule> = mutableStateListOf(),
)
