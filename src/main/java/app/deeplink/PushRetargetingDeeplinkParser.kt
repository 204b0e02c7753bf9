/*
 * Sends a signed-out user who opens "/push_retargeting" to the login screen, prefilled with any cc
 * and phone_number query values. If there is a current authorization, the link gives null, as does
 * any other path.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.user.AuthorizationUseCase
import authenticator.AuthenticatorViewState
import authenticator.EntryPoint
import authenticator.FirstStep

class PushRetargetingDeeplinkParser(private val getSessions: AuthorizationUseCase) : DeepLinkParser() {
    override fun parse(uri: Uri): DestinationViewState? {
        val queryPath = uri.path

        if (queryPath == PUSH_RETARGETING_DEEPLINK_PATH) {
            // Whenever getCurrentAuthorization returns a value, the link resolves to nothing.
            return if (getSessions.getCurrentAuthorization() != null) {
                null
            } else {
                val countryCodeQueryParameter = uri.getQueryParameter(COUNTRY_CODE_QUERY_PARAMETER)
                val phoneNumberParameter = uri.getQueryParameter(PHONE_NUMBER_PARAMETER)

                // The destination is itself the login screen, so it opens with loginNeeded set to
                // false.
                AppLinkDestinationViewState(
                    destination = AppDestination.CYDAZA_LOGIN,
                    data = AuthenticatorViewState(
                        when {
                            // Both values must be present to start at the mobile step. An empty
                            // value still counts as present, while a single missing value falls
                            // back to the welcome view.
                            countryCodeQueryParameter != null && phoneNumberParameter != null -> FirstStep.MOBILE_FLOW
                            else -> FirstStep.WELCOME_VIEW
                        },
                        EntryPoint.DEEPLINK,
                        cc                          = countryCodeQueryParameter,
                        phoneNumber                 = phoneNumberParameter
                    ),
                    loginNeeded = false
                )
            }
        } else {
            return null
        }
    }

    private companion object {
        private const val PUSH_RETARGETING_DEEPLINK_PATH    = "/push_retargeting"
        private const val COUNTRY_CODE_QUERY_PARAMETER      = "cc"
        private const val PHONE_NUMBER_PARAMETER            = "phone_number"
    }
}
