/*
 * True only for a non-null string that holds at least one character.
 */
package extensions

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
