/*
 * Maps "/locations" to the locations screen, and "/location/<id>" to the same screen opened on
 * that location item.
 */
package app.deeplink

import android.net.Uri

import app.destination.AppDestination
import app.destination.DestinationViewState

import locations.LocationItem

class LocationDeepLinkParser : DeepLinkParser() {

    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState? {
        val path = uri.path ?: return null

        if (path == "/locations") {
            return DestinationViewState.AppLinkDestinationViewState(
                destination = AppDestination.LOCATIONS
            )
        }

        // This prefix also matches longer paths, but an id is taken only when there are exactly
        // two segments, so "/location/42" gives id "42" and "/location" alone falls through to
        // null.
        if (path.startsWith("/location")) {
            val uriSegments = uri.pathSegments
            val id = if (uriSegments != null && uriSegments.size == 2) uriSegments[1] else null
            id?.let {
                return DestinationViewState.AppLinkDestinationViewState(
                    destination = AppDestination.LOCATIONS,
                    data = LocationItem(locationId = id)
                )
            }
        }

        return null
    }
}
