/*
 * Turns a /call link into a dialer destination using the first tel query value; with no tel value
 * it returns null even though the path matched.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState.OpenDialerDestinationViewState

class CallDeepLinkParser : DeepLinkParser() {

    override fun parse(uri: Uri): OpenDialerDestinationViewState? {
        return when (uri.path) {
            "/call" -> uri.getQueryParameters("tel")?.firstOrNull()
                ?.let { OpenDialerDestinationViewState(number = it) }

            else -> null
        }
    }
}
