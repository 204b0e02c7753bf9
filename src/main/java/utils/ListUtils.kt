/*
 * Shortcuts for building read-only lists.
 */
package utils

object ListUtils {
    /**
     * Copies the varargs into a new list.
     */
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    fun <T> empty(): List<T> = emptyList()
}
