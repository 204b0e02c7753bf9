/*
 * Maps the exact path "/work_profile/creation" to the work profile screen; any other path returns
 * null.
 */
package app.deeplink

import android.net.Uri

import app.destination.AppDestination
import app.destination.DestinationViewState

import com.cydaza.rider.presentation.workprofile.WorkProfileActivity

class WorkProfileDeepLinkParser : DeepLinkParser() {

    companion object {}

    override fun parse(uri: Uri): DestinationViewState.AppLinkDestinationViewState? {
        return when (uri.path) {
            "/work_profile/creation" -> {
                // The bundle is always built with true, and no query parameters are read, so every
                // matching link opens the screen the same way.
                DestinationViewState.AppLinkDestinationViewState(
                    destination = AppDestination.WORK_PROFILE,
                    extras = WorkProfileActivity.createBundle(true)
                )
            }
            else -> null
        }
    }
}
