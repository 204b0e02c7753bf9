/*
 * Defines the UI events a form can emit: dismiss, continue, or show an unknown-error or
 * whisper-result message.
 */
package authenticator.form

import viewmodel.UiEvent

sealed class FormEffect: UiEvent {
    object Dismiss : FormEffect()
    object Continue : FormEffect()
    data class ShowUnknownError(val errorMessage: String) : FormEffect()
    data class ShowWhisperResult(val resultMessage: String) : FormEffect()
}
