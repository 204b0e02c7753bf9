/*
 * The calls the change-password presenter makes: field errors keyed by PasswordField, loading
 * state, toolbar resets and the new-password warning.
 */
package changepassword

import presentation.base.StatefulScreen

interface ChangePasswordView : StatefulScreen {
    fun showNewPasswordInsecureError()
    fun clearFieldErrors(field: PasswordField)
    fun showFieldError(field: PasswordField, message: String)
    fun resetToolbar()
    fun hideLoading()
    fun showLoading()
    fun clearNewPassword()
    fun showToolbarBackButton()
    fun confirmAction(onHide: () -> Unit)
}
