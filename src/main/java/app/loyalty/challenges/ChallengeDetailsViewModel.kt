/*
 * Abstract contract for the challenge details screen. It exposes persistent state as a StateFlow,
 * one-off effects as a Flow, and handlers for the user's navigation and action events.
 */
package app.loyalty.challenges

import app.base.BaseViewModel
import app.loyalty.challenges2.ActionState
import app.loyalty.challenges2.ChallengeDetailsState
import app.loyalty.challenges2.ChallengeItem
import app.loyalty.challenges2.ChallengesViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Without an argument the model starts from a default ChallengesViewState. BaseViewModel is typed
 * with that state and with ChallengeDetailsState as the effect type.
 */
abstract class ChallengeDetailsViewModel(initialState: ChallengesViewState = ChallengesViewState()) : BaseViewModel<ChallengesViewState, ChallengeDetailsState>(initialState) {
    /**
     * Emits ChallengeDetailsState values, matching BaseViewModel's second type parameter.
     */
    abstract fun observeEffects(): Flow<ChallengeDetailsState>
    abstract fun observeState(): StateFlow<ChallengesViewState>
    abstract fun onActionClicked(actionState: ActionState)
    abstract fun onBack()
    abstract fun onChallengeSelected(challengeUI: ChallengeItem)
    abstract fun onClose()
    abstract fun onUrlClicked(url: String)
    abstract fun onDismiss()
    abstract fun refresh()
}
