/*
 * Maps /journey/{journeyId} and /app/journey/{journeyId} links to the active-journey destination,
 * with the id wrapped in a LormeRiaViewState. The id is taken only when the path has exactly the
 * expected number of segments, so extra or missing segments give null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.LormeRiaViewState

class ActiveJourneyDeepLinkParser : DeepLinkParser(), DeeplinkResolver {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        val path = uri.path.orEmpty()
        // For /journey/abc the segments are [journey, abc], size 2, so abc is taken.
        // /journey/action/cancel has 3 segments and yields null here. A path starting with
        // /app/journey/ never starts with /journey/, so the two branches cannot overlap.
        val pathParameter: String? = when {
            // /journey/{journeyId}
            path.startsWith("/journey/") -> segmentAt(uri.pathSegments, maxPathSize = 2)
            // /app/journey/{journeyId}
            path.startsWith("/app/journey/") -> segmentAt(uri.pathSegments, maxPathSize = 3)
            else -> null
        }
        val final = if (pathParameter != null) {
            val destination = AppDestination.ACTIVE_JOURNEY
            val checker = LormeRiaViewState(pathParameter)
            AppLinkDestinationViewState(
                destination = destination,
                data = checker
            )
        } else {
            null
        }
        return final
    }

    /**
     * @param maxPathSize should be index + 1
     */
    fun segmentAt(pathSegments: List<String>, maxPathSize: Int): String? =
        if (pathSegments.size == maxPathSize) pathSegments[maxPathSize - 1] else null
}
