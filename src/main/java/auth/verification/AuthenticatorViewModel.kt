/*
 * Declares the verification-code view model contract: a state stream, an effect stream, a view
 * state, and handlers for user actions, dialogs and lifecycle events.
 */
package auth.verification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel

/**
 * Subclasses must provide state, effects and viewState and handle every callback below.
 */
abstract class AuthenticatorViewModel : ViewModel() {

  abstract val state: StateFlow<AuthenticatorVerificationCodeState>
  /**
   * A plain Flow rather than a StateFlow, so effects hold no current value and fit one-off events
   * like dismiss or errors.
   */
  abstract val effects: Flow<VerificationCodeEffect>
  abstract val viewState: AuthenticatorVerificationCodeBundleViewState

  abstract fun onAction(actionId: String)
  abstract fun onCloseClicked()
  abstract fun onVerifyClicked()
  abstract fun onCodeProviderChanged()
  abstract fun onChangeNumber()
  abstract fun onResendCode()
  abstract fun onHintDismissed()
  abstract fun submitCode(code: String)
  abstract fun onProviderSelected()
  abstract fun onHelpClicked()
  abstract fun onBackPressed()
  abstract fun onStop()
  abstract fun onPaused()
  abstract fun onAutoFillRequested()
  /**
   * Redeclared abstract, so every subclass must override ViewModel's cleanup hook itself.
   */
  abstract override fun onCleared()
  abstract fun onStart()
  abstract fun onResumed()
  abstract fun onRetryClicked()
  abstract fun onScreenShown()
  abstract fun onOpenAppHint()
  abstract fun onCancelAppHint()
  abstract fun onResendCodeConfirmed(optionId: String)
  abstract fun onResendCodeDismissed()
  abstract fun onKeyboardShown()
  abstract fun onEnterAnimationFinished()

  /**
   * Saved state arrives as a String, and how it is parsed is up to the subclass.
   */
  abstract fun restoreState(savedState: String)
}
