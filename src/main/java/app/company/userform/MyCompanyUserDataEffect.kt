/*
 * One-shot UI reactions that MyCompanyUserDataViewModel sends through sendEvent: an exit
 * confirmation, save results, activation and deactivation sheets and results, and an alert that
 * the user cannot be changed.
 */
package app.company.userform

import viewmodel.UiEvent

sealed class MyCompanyUserDataEffect: UiEvent {
    data object ShowExitDialog: MyCompanyUserDataEffect()
    data object ShowSaveSuccess: MyCompanyUserDataEffect()
    data object ShowSaveError: MyCompanyUserDataEffect()
    data object ShowDeactivateBottomSheet: MyCompanyUserDataEffect()
    data object ShowDeactivationSuccess: MyCompanyUserDataEffect()
    data object ShowActivateBottomSheet: MyCompanyUserDataEffect()
    data object ShowActivationSuccess: MyCompanyUserDataEffect()
    data object ShowDeactivationError: MyCompanyUserDataEffect()
    data object ShowNotAbleToChangeUserAlert: MyCompanyUserDataEffect()
}
