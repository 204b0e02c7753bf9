/*
 * Sends three exact paths, "/pricing", "/help" and "/contact", to the help destination with no
 * extra data. Every other path, including a null one, gives null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

class HelpDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        val queryPath = uri.path

        // Matching is exact and case-sensitive, so "/help/" or "/Help" falls to the else branch.
        return when (queryPath) {
            PRICING_DEEPLINK_PATH,
            HELP_DEEPLINK_PATH,
            CONTACT_DEEPLINK_PATH,
            -> {
                AppLinkDestinationViewState(
                    destination = AppDestination.HELP,
                )
            }

            else -> null
        }
    }

    private companion object {
        private const val PRICING_DEEPLINK_PATH = "/pricing"

        private const val HELP_DEEPLINK_PATH = "/help"

        private const val CONTACT_DEEPLINK_PATH = "/contact"
    }
}
