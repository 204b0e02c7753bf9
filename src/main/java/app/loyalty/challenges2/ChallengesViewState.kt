/*
 * List screen state that may also carry a nested details state, which stays null until one is set.
 */
package app.loyalty.challenges2

import presentation.ViewState

data class ChallengesViewState(
    val contentState: ChallengesContentState = ChallengesContentState.LOADING,
    val content: ChallengesInfoUI = ChallengesInfoUI(),
    val challengeDetailsViewState: ChallengeDetailsViewState? = null,
) : ViewState
