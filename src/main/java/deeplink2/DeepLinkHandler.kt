/*
 * Parses a URL string into a Uri and, when the parser accepts it, hands it to the router for
 * internal navigation; the returned Boolean says whether it was handled.
 */
package deeplink2

import android.net.Uri
import app.navigation5.DeeplinkRouter
import deeplink.DeepLinkParser
import presentation.base2.BasePresenter

class DeepLinkHandler(val appRouter: DeeplinkRouter, val deepLinkParser: DeepLinkParser) : BasePresenter<DeepLinkView>() {

    fun handleDeepLink(url: String): Boolean {
        val uri = Uri.parse(url)
        if (deepLinkParser.accepts(uri)) {
            appRouter.routeInternally(uri)
            return true
        } else {
            return false
        }
    }

}
