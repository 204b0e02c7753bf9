/*
 * Turns "/open_external_url" links into an external-link destination that carries the url query
 * value.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState

class ExternalUrlDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): DestinationViewState.ExternalLinkDestinationViewState? =
        when (uri.path) {
            // Without a url parameter the result is null. Any value that is present is passed on
            // as given.
            OPEN_EXTERNAL_URL_DEEPLINK_PATH -> uri.getQueryParameter(URL_QUERY_KEY)?.let {
                DestinationViewState.ExternalLinkDestinationViewState(it)
            }
            else -> null
        }

    private companion object {
        const val OPEN_EXTERNAL_URL_DEEPLINK_PATH = "/open_external_url"
        const val URL_QUERY_KEY = "url"
    }
}
