/*
 * Aliases the kotlinx immutable list and supplies an empty one.
 */
package immutable

import kotlinx.collections.immutable.persistentListOf

typealias ImmutableList<T> = kotlinx.collections.immutable.ImmutableList<T>

object ImmutableListFactory {
    fun <T> empty(): ImmutableList<T> = persistentListOf()
}
