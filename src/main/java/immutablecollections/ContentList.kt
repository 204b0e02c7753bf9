package immutablecollections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** The items as an immutable list, so a screen state holding them stays stable. */
fun <T> Iterable<T>.toContentList(): ImmutableList<T> = toImmutableList()
