/*
 * A callback that receives each app-link state before it is routed.
 */
package app.navigation5

import app.link.AppLinkState

interface AppLinkListener {
    fun onAppLinkState(appLinkState: AppLinkState)
}
