/*
 * For the exact path "/profile", opens the airline loyalty screen when open_loyalty is "true" and
 * the plain profile otherwise. Any other path gives null.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import com.cydaza.rider.presentation.profile.ProfileArguments

open class ProfileDeeplinkParser : DeepLinkParser(), DeeplinkResolver {
    override fun parse(uri: Uri): AppLinkDestinationViewState? =
        if (uri.path == PROFILE_DEEPLINK_PATH) {
            // Only the exact lowercase text "true" counts. "TRUE", "1" or a missing value all open
            // the plain profile.
            val openLoyalty = uri.getQueryParameter(OPEN_LOYALTY_QUERY_KEY) == TRUE_VALUE
            // The section follows the same flag: LOYALTY when loyalty opens, UNKNOWN otherwise.
            val profileArguments = ProfileArguments(
                shouldOpenLoyalty = openLoyalty,
                section = if (openLoyalty) ProfileArguments.Section.LOYALTY else ProfileArguments.Section.UNKNOWN,
            )
            AppLinkDestinationViewState(
                if (openLoyalty) AppDestination.AIRLINE_LOYALTY else AppDestination.PROFILE,
                data = profileArguments,
            )
        } else {
            null
        }

    companion object {
        const val PROFILE_DEEPLINK_PATH = "/profile"
        private const val OPEN_LOYALTY_QUERY_KEY = "open_loyalty"
        private const val TRUE_VALUE = "true"
    }
}
