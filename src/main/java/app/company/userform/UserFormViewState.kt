/*
 * Immutable state for the user form screen, holding the user's details, the form model and the
 * loading, error, saving and warning flags. Every field has a default, so the no-argument instance
 * has empty strings, ACTIVE, no form and all flags false.
 */
package app.company.userform

import mapper.BenefitSectionModel
import presentation.ViewState
import user.EmailField

data class UserFormViewState(
    val userId: String = "",
    val userName: String = "",
    val userPhotoUrl: String = "",
    val userState: EmailField = EmailField.ACTIVE,
    val userExternalUrl: String = "",
    val title: String = "",
    val helpText: String = "",
    val riderUiForm: BenefitSectionModel? = null,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
    val saveButtonEnabled: Boolean = false,
    val formIsSending: Boolean = false,
    val showOwnUserWarning: Boolean = false,
    val showSaveWarning: Boolean = false,
    val activateUserLoading: Boolean = false,
    val deactivateUserLoading: Boolean = false,
    val userIsMe: Boolean = false
) : ViewState
