package flow

import viewmodel.UiEvent

/**
 * Describes the final outcome of the activation flow.
 */
sealed class ActivationResult : UiEvent {
    /**
     * The two terminal outcomes; a `when` over this sealed class needs both branches.
     */
    data object ContinueWithSuccess : ActivationResult()
    data object GoToActivationError : ActivationResult()
}
