package app.idverification

import presentation.base.StatefulScreen
import viewstate.UiState

/** Its class is the key that IdVerificationNavigator saves the [IdVerificationResult] under. */
interface IdVerificationStateHolder : StatefulScreen

/** How the ID verification page ended: done, or left by the rider before it was (still to verify). */
sealed class IdVerificationResult : UiState {
    data object Success : IdVerificationResult()
    data object Fallback : IdVerificationResult()
}
