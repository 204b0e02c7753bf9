/*
 * One-off UI events from the reset view model; the only one carries an unknown-error message.
 */
package passwordreset

import mvi.UiEvent

sealed class ResetPasswordEvent : UiEvent {
    data class ShowUnknownError(val message: String) : ResetPasswordEvent()
}
