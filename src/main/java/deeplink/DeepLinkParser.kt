/*
 * Accepts only URIs whose scheme is exactly "cydaza" and maps them to a destination through a list
 * of delegate parsers.
 */
package deeplink

import android.net.Uri
import app.destination.DestinationViewState
import app.deeplink.DeepLinkParser as DeepLinkURLParser

class DeepLinkParser(val parsers: List<DeepLinkURLParser>) : UriParser {
    override fun parse(uri: Uri): DestinationViewState? {
        // Every delegate runs, even after a match; the first non-null result wins, so list order
        // sets priority.
        return parsers.mapNotNull { it.parse(uri) }.firstOrNull()
    }

    override fun accepts(uri: Uri): Boolean {
        return uri.scheme?.equals("cydaza") ?: false
    }
}
