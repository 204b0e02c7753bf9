/*
 * Turns an "/open_url" link into a web view destination for the given "url", with an optional
 * title and support entry point. The destination is always marked authenticated and as needing
 * login.
 */
package app.deeplink

import android.net.Uri

import app.destination.AppDestination
import app.destination.DestinationViewState
import app.ui.TextResource
import app.webview2.SupportEntryPoint
import app.webview2.WebViewState

class WebDeepLinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState? {
        return when (uri.path) {
            "/open_url" -> {
                // Without a "url" parameter the link is rejected with null.
                val url = uri.getQueryParameter("url") ?: return null
                // A missing title or entrypoint becomes an empty string rather than null before
                // being wrapped or converted by SupportEntryPoint.fromValue.
                val title = uri.getQueryParameter("title").orEmpty()
                val entrypoint = uri.getQueryParameter("entrypoint").orEmpty()

                // Both authenticated and loginNeeded are fixed to true, so these pages always open
                // behind sign-in.
                DestinationViewState.AppLinkDestinationViewState(
                    destination = AppDestination.WEB,
                    data = WebViewState(
                        url = url,
                        title = TextResource(title),
                        authenticated = true,
                        entrypoint = SupportEntryPoint.fromValue(entrypoint)
                    ),
                    loginNeeded = true
                )
            }
            else -> null
        }
    }
}
