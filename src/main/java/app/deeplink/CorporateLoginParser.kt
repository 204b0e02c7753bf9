/*
 * Opens the corporate login flow from a /corporate_login link. It marks the entry as a deep link
 * and prefills the first email query value when one is given.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import authenticator.AuthenticatorViewState
import authenticator.EntryPoint
import authenticator.FirstStep

open class CorporateLoginParser : DeepLinkParser() {

    /**
     * Unlike most parsers here, this state asks to keep the back stack. The email is null when the
     * query has no email parameter.
     */
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/corporate_login" ->
                AppLinkDestinationViewState(
                    destination = AppDestination.CORPORATE_LOGIN,
                    data = AuthenticatorViewState(
                        firstStep = FirstStep.CORPORATE_FLOW,
                        source = EntryPoint.DEEPLINK,
                        email = uri.getQueryParameters("email").firstOrNull()
                    ),
                    keepBackStack = true
                )

            else -> null
        }
    }
}
