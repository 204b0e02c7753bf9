/*
 * Maps the exact path /my_consumption to the consumption destination with no extra data; all other
 * paths give null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

open class MyConsumptionDeepLinkParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return when (uri.path) {
            "/my_consumption" -> AppLinkDestinationViewState(destination = AppDestination.MY_CONSUMPTION)
            else -> null
        }
    }
}
