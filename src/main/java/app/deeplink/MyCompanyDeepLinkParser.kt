/*
 * Maps the exact path /my_company to the company destination with no extra data; all other paths
 * give null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

class MyCompanyDeepLinkParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/my_company" -> AppLinkDestinationViewState(destination = AppDestination.MY_COMPANY)
            else -> null
        }
    }
}
