/*
 * Carries the country code, phone number, flow, user type, code provider and resend countdown for
 * the verification-code screen as one ViewState value.
 */
package auth.verification

import app.viewstate.ViewState
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.cydaza.rider.domain.authenticator.model.UserType

data class AuthenticatorVerificationCodeBundleViewState(
  val countryCode: String,
  val phoneNumber: String,
  val flow: AuthenticatorFlow,
  val resendCodeCountdown: Long,
  val userType: UserType,
  val codeProvider: PhoneCodeInfo
) : ViewState
