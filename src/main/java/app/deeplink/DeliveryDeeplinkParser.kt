/*
 * Matches the Uri's last path segment against the route list and lets the matching route build the
 * destination. Uris with no matching route give null.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState

class DeliveryDeeplinkParser : DeepLinkParser(), DeeplinkResolver {
    private val routes: List<DeeplinkRoute> = listOf(
        DeliveryRoute,
        FazilDeliveryRoute
    )

    override fun parse(uri: Uri): DestinationViewState? {
        val pathLastSegment = uri.pathSegments.lastOrNull()
        if (routes.none { it.path == pathLastSegment }) return null

        // A parameter that has no value maps to an empty string.
        val params: Map<String, String> = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }

        val match = routes.firstOrNull { it.path == uri.lastPathSegment }

        return match?.build(params)
    }
}
