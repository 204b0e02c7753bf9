package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

/** A link to repeat one of the rider's previous journeys: the repeat screen over the home. */
class RepeatJourneyParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? =
        if ((uri.path ?: "").endsWith("/journeys/repeat")) AppLinkDestinationViewState(destination = AppDestination.REPEAT_JOURNEY) else null
}
