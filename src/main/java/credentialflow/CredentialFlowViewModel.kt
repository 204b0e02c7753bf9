package credentialflow

import androidx.lifecycle.ViewModel
import authenticator.AppNavigator

/** Ends the credential flow: a finished sign-up goes on to the app. */
class CredentialFlowViewModel(private val appNavigator: AppNavigator) : ViewModel() {

    fun onContinue(flow: CredentialFlow) {
        when (flow) {
            CredentialFlow.SIGN_UP -> appNavigator.openAuthenticator()
        }
    }
}
