package app.idverification

import viewstate.UiState

/** How the ID verification page ended: done, or left by the rider before it was (still to verify). */
sealed class IdVerificationResult : UiState {
    data object Success : IdVerificationResult()
    data object Fallback : IdVerificationResult()
}
