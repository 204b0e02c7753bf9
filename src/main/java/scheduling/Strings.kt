/*
 * Negated forms of Kotlin's null-or-empty and null-or-blank checks.
 */
package scheduling

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
