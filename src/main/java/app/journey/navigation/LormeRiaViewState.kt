/*
 * View state carrying the journey identifier, which may be null.
 */
package app.journey.navigation

import app.viewstate.ViewState

data class LormeRiaViewState(
    val journeyIdentifier: String?
) : ViewState
