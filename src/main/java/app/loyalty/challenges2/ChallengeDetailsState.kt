/*
 * One-shot UI event signalling that loading challenge details failed.
 */
package app.loyalty.challenges2

import presentation.UiEvent

sealed class ChallengeDetailsState : UiEvent {
    data object DetailsError : ChallengeDetailsState()
}
