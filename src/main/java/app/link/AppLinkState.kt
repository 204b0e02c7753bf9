/*
 * All fields have defaults, so AppLinkState() has no URI, no journey state and no permission
 * request.
 */
package app.link

import android.net.Uri
import app.journey.navigation.CreateJourneyViewState

data class AppLinkState(
  val uri: Uri? = null,
  val createJourneyViewState: CreateJourneyViewState? = null,
  val permissionsRequested: Boolean = false
)
