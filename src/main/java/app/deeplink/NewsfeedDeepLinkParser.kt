package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

class NewsfeedDeepLinkParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        // The /newsfeed path maps to the NEWS destination, and other paths return null.
        return when (uri.path) {
            "/newsfeed" -> AppLinkDestinationViewState(destination = AppDestination.NEWS)
            else -> null
        }
    }
}
