/*
 * Navigation contract for the authentication flow. AuthFlowNavigator implements it by swapping
 * fragments in one container. Most methods open a single screen, openFirstStep sets the root,
 * updatePhoneNumber leaves the flow, and showValidationDialog reports the user's choice through
 * its callback.
 */
package authenticator

import app.login.ui.LoginMethodAction
import credentialflow.CredentialFlow
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.UserType

interface FlowNavigator {
    fun openMobileFlow()
    fun openCredentialFlow(credential: AuthErrorType)
    fun openUserFlow(flow: AuthenticatorFlow, userType: UserType)
    fun openVerificationFlow(flow: CredentialFlow)
    fun openFirstStep(firstStep: FirstStep)
    fun openPolicyScreen()
    fun openSecondaryScreen()
    fun openNamedFlow(flow: AuthenticatorFlow, userType: UserType)
    fun updatePhoneNumber(countryCode: String, phoneNumber: String)
    fun openProfileScreen()
    fun showValidationDialog(
        validMethod: LoginMethodAction,
        onActionSelected: (LoginMethodAction) -> Unit
    )
    fun openFeedbackScreen()
    fun openAccountScreen()
}
