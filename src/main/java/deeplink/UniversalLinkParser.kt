/*
 * Accepts http, https and geo URIs and returns the first non-null destination that a delegate
 * resolver gives, following the list order.
 */
package deeplink

import android.net.Uri
import app.destination.DestinationViewState
import app.deeplink.DeeplinkResolver as UniversalLinkURLParser

class UniversalLinkParser(val parsers: List<UniversalLinkURLParser>) : UriParser {
    private val schemes = arrayOf("http", "https", "geo")

    override fun parse(uri: Uri): DestinationViewState? {
        return parsers.mapNotNull { it.resolve(uri) }.firstOrNull()
    }

    override fun accepts(uri: Uri): Boolean {
        // A URI with no scheme, such as a relative one, is rejected.
        return uri.scheme?.let { schemes.contains(it) } ?: false
    }
}
