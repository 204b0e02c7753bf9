/*
 * Describes one placeholder's title and style, with a uri that defaults to null.
 */
package app.loyalty.ui

data class PlaceholderValueUI(
    val title: String,
    val type: PlaceholderStyle,
    val uri: String? = null
)
