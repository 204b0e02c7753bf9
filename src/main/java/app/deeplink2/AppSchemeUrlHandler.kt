/*
 * Turns URLs that begin with the app scheme and three slashes into an AppScheme action, otherwise
 * returns null.
 */
package app.deeplink2

import urlaction.UrlAction
import urlaction.UrlActionParser

class AppSchemeUrlHandler : UrlActionParser {

    override fun parseUrl(url: String): UrlAction? {
        return if (url.startsWith("exampleapp:///")) {
            UrlAction.AppScheme(url)
        } else null
    }
}
