/*
 * Returns Close when any path segment of the parsed URL is "close", for any scheme or host,
 * otherwise returns null.
 */
package app.deeplink2

import android.net.Uri
import urlaction.UrlAction
import urlaction.UrlActionParser

class CloseUrlHandler : UrlActionParser {

    override fun parseUrl(url: String): UrlAction? {
        return if (Uri.parse(url).pathSegments.contains("close")) {
            UrlAction.Close
        } else null
    }
}
