package flow

import mp.ViewState

/**
 * Describes the activation step done by the user.
 */
class ActivationStep : ViewState {
}
