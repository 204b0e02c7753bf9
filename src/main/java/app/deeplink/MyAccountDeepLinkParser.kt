/*
 * Maps the exact path "/my_account" to the my account screen and returns null for every other
 * path.
 */
package app.deeplink

import android.net.Uri

import app.destination.AppDestination
import app.destination.DestinationViewState

open class MyAccountDeepLinkParser : DeepLinkParser(), DeeplinkResolver {

    /**
     * No query parameters or path segments are read, so any extras on the link are ignored.
     */
    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState? {
        return when (uri.path) {
            "/my_account" -> {
                DestinationViewState.AppLinkDestinationViewState(
                    destination = AppDestination.MY_ACCOUNT
                )
            }
            else -> null
        }
    }
}
