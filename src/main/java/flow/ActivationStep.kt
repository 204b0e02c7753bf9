package flow

import app.viewstate.ViewState

/**
 * Describes the activation step done by the user.
 */
class ActivationStep : ViewState {
}
