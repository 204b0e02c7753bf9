package app.company.usersection

import events.UiEvent

/** One-off actions of a user section for its fragment: the activation alert and its outcome. */
sealed class MyCompanyUserAction : UiEvent {
    data class ShowActivateAlert(val userId: String) : MyCompanyUserAction()
    data object ActivateSuccess : MyCompanyUserAction()
    data object ActivateFailure : MyCompanyUserAction()
}
