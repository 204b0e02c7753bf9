/*
 * Details screen state, defaulting to LOADING with a blank ChallengeDetailsUI as content.
 */
package app.loyalty.challenges2

import presentation.ViewState

data class ChallengeDetailsViewState(
    val contentState: ChallengeDetailsContentState = ChallengeDetailsContentState.LOADING,
    val content: ChallengeDetailsUI = ChallengeDetailsUI()
) : ViewState
