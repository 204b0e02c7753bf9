/*
 * Receives user actions from the email code screen.
 */
package emailcode

interface EmailCodePresenter {
    fun onCodeInput(code: String)
    fun onContinueClicked()
    fun onResendRequested()
    fun onCodeSent()
    fun onInputInvalid()
    fun onExitConfirmed()
}
