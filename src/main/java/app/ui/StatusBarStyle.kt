package app.ui

/** The colour of the status bar's icons: DARK icons on a light bar, LIGHT icons on a dark one. */
enum class StatusBarStyle { DARK, LIGHT }
