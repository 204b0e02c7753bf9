package calls

import presentation.base.StatefulScreen
import viewstate.UiState

/** The key under which a call's status is kept in the view-state store. */
interface CallStatusKey : StatefulScreen

/** A call's status as journey creation reads it: Pending blocks creating the journey. */
sealed class CallStatus : UiState {
    object Pending : CallStatus()
}
