/*
 * Handles /asset_sharing links by asking its matchers in list order and resolving with the first
 * one that matches.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState.AppLinkDestinationViewState

class MibeNixParser : DeepLinkParser() {

    /**
     * TravelSharingMatcher takes links with no query at all, and MibeNixMatcher takes those with
     * asset_id or reference. Any other query matches neither and gives null.
     */
    private val parsers = listOf(
        TravelSharingMatcher(),
        MibeNixMatcher()
    )

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        if (uri.path != "/asset_sharing") {
            return null
        }
        return parsers.firstOrNull { parser -> parser.matches(uri) }?.resolve(uri)
    }

    companion object
}
