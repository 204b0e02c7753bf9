/*
 * Outcome of the ID prompt, stored as UI state: success or cancel.
 */
package app.idnumber

import viewstate.UiState

sealed class IdPromptResult : UiState {
    data object Success : IdPromptResult()
    data object Cancel : IdPromptResult()
}
