/*
 * One-off UI signal that tells the phone-number update screen to show an error.
 */
package app.updatephonenumber

import viewmodel.UiEvent

sealed class UpdatePhoneNumberEffect : UiEvent {
    data object ShowError : UpdatePhoneNumberEffect()
}
