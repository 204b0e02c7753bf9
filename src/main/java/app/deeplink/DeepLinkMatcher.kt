/*
 * A contract for sub-parsers: matches decides whether a uri applies, and resolve builds its
 * destination, which may be null.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState.AppLinkDestinationViewState

interface DeepLinkMatcher {
    fun matches(uri: Uri): Boolean
    fun resolve(uri: Uri): AppLinkDestinationViewState?
}
