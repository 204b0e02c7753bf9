/*
 * Scheme-filtering contract: accepts checks a URI, parse gives its destination or null.
 */
package deeplink

import android.net.Uri
import app.destination.DestinationViewState

interface UriParser {
    fun parse(uri: Uri): DestinationViewState?

    fun accepts(uri: Uri): Boolean
}
