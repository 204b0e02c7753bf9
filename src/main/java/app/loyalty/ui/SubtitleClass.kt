/*
 * Lists the categories that a benefit entry's subtitle can be tagged with.
 */
package app.loyalty.ui

enum class SubtitleClass {
    POSITIVE,
    WARNING,
    FEATURED,
}
