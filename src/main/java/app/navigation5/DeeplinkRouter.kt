/*
 * Declares the entry points for routing incoming URIs and app link states to destinations.
 */
package app.navigation5

import android.net.Uri
import app.link.AppLinkState

interface DeeplinkRouter {
    fun handleUri(uri: Uri?)
    fun handleAppLinkState(appLinkState: AppLinkState)
    fun routeInternally(uri: Uri, keepBackStack: Boolean = true)
    fun routeAppLinkState(appLinkState: AppLinkState)
}
