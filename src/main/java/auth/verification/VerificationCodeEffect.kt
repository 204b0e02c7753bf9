/*
 * One-off verification screen events: dismiss, reset, unknown error with an optional message, and
 * resend success.
 */
package auth.verification

import viewmodel.UiEvent

sealed class VerificationCodeEffect : UiEvent {

  object DismissEffect : VerificationCodeEffect()
  object ResetEffect : VerificationCodeEffect()
  data class ShowUnknownError(val errorMessage: String? = null) : VerificationCodeEffect()

  data class ShowResendCodeSuccess(val message: String) : VerificationCodeEffect()
}
