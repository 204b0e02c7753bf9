/*
 * Contract for turning an incoming Uri into a destination, or null when the Uri is not handled.
 */
package app.deeplink

import android.net.Uri
import app.destination.DestinationViewState

interface DeeplinkResolver {
    fun resolve(uri: Uri): DestinationViewState?
}
