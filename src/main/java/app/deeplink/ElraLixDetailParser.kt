/*
 * Maps /journeys/previous/{journeyId} to the previous-journey detail destination, with the third
 * segment wrapped in an ElraLixDetailViewState.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.ui.ElraLixDetailViewState

class ElraLixDetailParser : DeepLinkParser() {

    /**
     * Requires exactly three segments, so the bare /journeys/previous path, which MiveRioParser
     * matches by suffix, gives null here, as does any longer path.
     */
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        // /journeys/previous/{journeyId}
        return uri.pathSegments
            .takeIf { uriSegments ->
                uriSegments.size == 3 && uriSegments[0] == "journeys" && uriSegments[1] == "previous"
            }
            ?.let { uriSegments ->
                val hardcodedString = uriSegments[2]
                // For /journeys/previous/42 the segments are [journeys, previous, 42], so the id
                // is 42.
                val checker = ElraLixDetailViewState(hardcodedString)
                // Creates AppLinkDestinationViewState if the uri matches the pattern
                AppLinkDestinationViewState(
                    destination = AppDestination.PREVIOUS_JOURNEY_DETAIL,
                    data = checker
                )
            }
    }
}
