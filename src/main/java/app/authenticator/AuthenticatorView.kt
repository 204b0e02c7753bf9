/*
 * Screen operations the presenter calls to switch between the password form, progress, success and
 * error displays.
 */
package app.authenticator

import presentation.base.StatefulScreen

interface AuthenticatorView : StatefulScreen {
    fun showPasswordForm()
    fun showProgress()
    fun showConnectionError()
    fun showPasswordError(errorMessage: String)
    fun showUnknownError(errorMessage: String? = null)
    fun showSuccess()
}
