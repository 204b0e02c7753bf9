/*
 * Models the three kinds of navigation result as a sealed ViewState hierarchy, so a when over it
 * is exhaustive: an in-app AppDestination with routing options, an external URI, or a phone number
 * for the dialer.
 */
package app.destination

import android.os.Bundle
import app.navigation5.AppLinkDestinationInfo
import app.viewstate.ViewState

sealed class DestinationViewState : ViewState {
    data class AppLinkDestinationViewState(
        val destination: AppDestination,
        val data: ViewState? = null,
        var keepBackStack: Boolean = false,
        val action: AppLinkDestinationInfo? = null,
        val loginNeeded: Boolean = true,
        val extras: Bundle? = null,
    ) : DestinationViewState()

    data class ExternalLinkDestinationViewState(val uri: String) : DestinationViewState()

    data class OpenDialerDestinationViewState(val number: String) : DestinationViewState()
}
