/*
 * Lists the placeholder styles, one for each TextStyle2 case handled in toPlaceholderValueUI.
 */
package app.loyalty.ui

enum class PlaceholderStyle {
    BOLD,
    REGULAR,
    LINK
}
