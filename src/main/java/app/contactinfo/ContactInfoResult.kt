package app.contactinfo

import viewstate.UiState

/**
 * Saved for NordaVanView when the flow finishes, either cancelled or successful.
 */
sealed class ContactInfoResult : UiState {
    data object Cancel : ContactInfoResult()
    data object Success : ContactInfoResult()
}
