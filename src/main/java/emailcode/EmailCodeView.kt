/*
 * Commands a presenter issues to the email code screen, alongside StatefulScreen state.
 */
package emailcode

import presentation.base.StatefulScreen

interface EmailCodeView : StatefulScreen {
    fun setContinueEnabled(enabled: Boolean)
    fun resetCodeField()
    fun showCodeError(error: String)
    fun showEmailHint(email: String)
    fun showResentMessage()
    fun showUnknownError(errorMessage: String? = null)
}
