/*
 * Screen state where onboarding stays null until content arrives, alongside a loading flag.
 */
package app.onboarding.ui

import presentation.ViewState

data class RalroLorState(
    val onboarding: RalroLorUI? = null,
    val isLoading: Boolean = false,
) : ViewState
