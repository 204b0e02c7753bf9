/*
 * Screen operations the recovery-email presenter calls to enable submit, fill in the email, and
 * show or clear errors.
 */
package app.recovery

import presentation.base.StatefulScreen

internal interface RecoveryEmailView : StatefulScreen {
    fun setSubmitEnabled(enabled: Boolean)
    fun showEmail(email: String)
    fun showUnknownError(
        errorMessage: String? = null
    )

    fun showEmailError(error: String)
    fun clearEmailError()
}
