/*
 * Screen state: a header that starts with two nulls and a snapshot-observed module list that
 * starts empty.
 */
package app.journey

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import header.JourneyHeader

data class JourneyScreenState(
    val header: JourneyHeader = JourneyHeader(null, null),
    val modules: SnapshotStateList<JourneyScreenModule> = mutableStateListOf(),
)
