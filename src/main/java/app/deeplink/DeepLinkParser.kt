/*
 * A base class that normalizes each uri through UriNormalizer before handing it to the subclass's
 * parse.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState
import deeplink.UriNormalizer

abstract class DeepLinkParser : DeeplinkResolver {

    /**
     * Final, so every subclass receives only normalized input.
     */
    final override fun resolve(uri: Uri): DestinationViewState? =
        parse(UriNormalizer.normalize(uri))

    abstract fun parse(uri: Uri): DestinationViewState?
}
