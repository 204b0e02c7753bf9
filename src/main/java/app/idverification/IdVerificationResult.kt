package app.idverification

import viewstate.UiState

/** The result the ID verification flow hands back: Fallback when the rider went through it. */
sealed class IdVerificationResult : UiState {
    object Fallback : IdVerificationResult()
}
