/*
 * Parses a subtitle class string by exact, case-sensitive match. "green" and "positive" both give
 * POSITIVE, and null or unknown input gives null.
 */
package app.loyalty.ui

fun String?.parseSubtitleClass(): SubtitleClass? {
    return when (this) {
        "warning" -> SubtitleClass.WARNING
        "green", "positive" -> SubtitleClass.POSITIVE
        "featured" -> SubtitleClass.FEATURED
        else -> null
    }
}
