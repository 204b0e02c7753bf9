/*
 * Sends the user out of the authentication flow in two ways. Authenticator, onboarding and
 * signup-payment screens are reached by wrapping a URI in AppLinkState and passing it to
 * DeeplinkRouter. Going back and the phone-number update use Navigator2 directly.
 */
package authenticator

import android.net.Uri
import app.link.AppLinkLoader
import app.link.AppLinkState
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity

class AppNavigator(
    private val activityNavigator: Navigator2,
    private val appRouter: DeeplinkRouter,
    private val appLinkStateLoader: AppLinkLoader
) {
    fun navigateBack() {
        activityNavigator.goBack()
    }

    fun openAuthenticator() {
        val authenticatorAppLink = appLinkStateLoader.load(AuthenticatorActivity::class)
        // If the loader finds no app link for the authenticator, the state is still built and
        // routed, with a null URI.
        val appLinkState = AppLinkState(authenticatorAppLink?.uri)
        appRouter.handleAppLinkState(appLinkState)
    }

    fun openNewUserOnboarding() {
        val appLinkState = AppLinkState(Uri.parse("cydaza:///new_user_onboarding"))
        appRouter.handleAppLinkState(appLinkState)
    }

    fun openSignupPayment() {
        val appLinkState = AppLinkState(Uri.parse("cydaza:///payment_options/signup"))
        appRouter.handleAppLinkState(appLinkState)
    }

    fun openUpdatePhoneNumber(countryCode: String, phoneNumber: String) {
        // The country code and phone number reach the update screen only through the arguments
        // built by its own createArguments.
        activityNavigator.navigateWithoutBackStack(
            UpdatePhoneNumberActivity::class.java,
            UpdatePhoneNumberActivity.createArguments(
                countryCode = countryCode,
                phoneNumber = phoneNumber
            )
        )
    }
}
