/*
 * Matches an asset sharing link with no query parameters at all and sends it to the travel sharing
 * destination. The uri itself is not read when resolving.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState.AppLinkDestinationViewState
import navigation.sharingDestination
import sharing.SharingType

internal class TravelSharingMatcher : DeepLinkMatcher {

    override fun matches(uri: Uri): Boolean = uri.queryParameterNames.isEmpty()

    override fun resolve(uri: Uri): AppLinkDestinationViewState? = sharingDestination(SharingType.TRAVEL)
}
