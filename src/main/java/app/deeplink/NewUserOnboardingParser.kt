/*
 * Starts new-user onboarding for the exact /new_user_onboarding path and returns null for anything
 * else. The onboarding state always begins at the WELCOME destination, whatever the query holds.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import onboarding2.NewUserOnboardingViewState
import onboarding2.OnboardingDestination

class NewUserOnboardingParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/new_user_onboarding" ->
                AppLinkDestinationViewState(
                    destination = AppDestination.NEW_USER_ONBOARDING,
                    data = NewUserOnboardingViewState(OnboardingDestination.WELCOME)
                )

            else -> null
        }
    }

    companion object
}
