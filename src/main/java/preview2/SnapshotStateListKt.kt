package preview2

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Removes the item if it is present, otherwise adds it, and then returns this same list.
 */
fun <T : Any> SnapshotStateList<T>.toggle(item: T): SnapshotStateList<T> {
    when {
        contains(item) -> remove(item)
        else -> add(item)
    }
    return this
}
