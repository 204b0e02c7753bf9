package app.loyalty.ui

/**
 * Mapped one to one from TextStyle2 in toPlaceholderValueUI.
 */
internal enum class PlaceholderStyle {
    BOLD,
    REGULAR,
    LINK
}
