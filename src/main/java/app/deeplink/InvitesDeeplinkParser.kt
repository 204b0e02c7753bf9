/*
 * Maps the exact path "/invite_your_friends" to the invites destination with no data. Any other
 * path, or a null one, gives null. The class is open for subclassing.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

open class InvitesDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        val queryPath = uri.path

        return if (queryPath == INVITES_DEEPLINK_PATH) {
            AppLinkDestinationViewState(destination = AppDestination.INVITES)
        } else {
            null
        }
    }

    private companion object {
        private const val INVITES_DEEPLINK_PATH = "/invite_your_friends"
    }
}
