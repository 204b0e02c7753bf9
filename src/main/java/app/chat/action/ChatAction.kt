/*
 * Sealed set of two argument-free UiEvent objects, so a `when` over ChatAction can cover every
 * case.
 */
package app.chat.action

import viewmodel.UiEvent

sealed class ChatAction : UiEvent {

  data object Continue : ChatAction()

  data object GoToAddFiscalData : ChatAction()
}
