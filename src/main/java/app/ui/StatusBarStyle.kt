package app.ui

/** The status bar's icons: DARK on a light bar, LIGHT on a dark one. */
enum class StatusBarStyle {
    LIGHT,
    DARK
}
