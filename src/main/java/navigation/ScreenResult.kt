package navigation

/** What a screen leaves in the view-state store for the one that opened it. */
typealias ScreenResult = viewstate.UiState
