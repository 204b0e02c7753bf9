package app.userhelp

import analytics3.AnalyticsEvent
import app.viewstate.ViewState

/**
 * @property url URL to be loaded on view open.
 * @property eventOnOpen Event tracked by the presenter when it starts.
 * @property eventOnClose Event tracked by the presenter when back is pressed.
 */
data class UserHelpSectionState(
    val url: String,
    val eventOnOpen: AnalyticsEvent? = null,
    val eventOnClose: AnalyticsEvent? = null
) : ViewState
