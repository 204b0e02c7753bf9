package collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** A list Compose can treat as stable: it never changes once made. */
typealias StableList<T> = ImmutableList<T>

fun <T> emptyStableList(): StableList<T> = persistentListOf()

fun <T> immutableListOf(vararg items: T): StableList<T> = persistentListOf(*items)
