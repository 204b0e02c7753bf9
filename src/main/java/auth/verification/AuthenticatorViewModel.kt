package auth.verification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import viewmodel.BaseViewModel

/**
 * Defaults to an empty AuthenticatorVerificationCodeState handed to BaseViewModel; subclasses must
 * provide state, effects and viewState and handle every callback below.
 */
abstract class AuthenticatorViewModel(
  initialState: AuthenticatorVerificationCodeState = AuthenticatorVerificationCodeState(),
) : BaseViewModel<AuthenticatorVerificationCodeState, VerificationCodeEffect>(
  initialState
) {

  abstract val state: StateFlow<AuthenticatorVerificationCodeState>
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
  abstract fun onCleared()
  abstract fun onStart()
  abstract fun onResumed()
  abstract fun onRetryClicked()

  /**
   * Saved state arrives as a String; the subclass decides how to read it.
   */
  abstract fun restoreState(savedState: String)
}
