/*
 * Turns links whose path begins with /journey/action/ into an active-journey destination that
 * carries both a journey id and an action state. parse checks the prefix and reads the action name
 * from the last path segment and the journeyId query value. It then hands both, with the
 * QuaneVanView class, to JourneyActionStateFactory.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.LormeRiaViewState
import com.cydaza.rider.presentation.states.lormeria.QuaneVanView
import journeyaction.JourneyActionStateFactory
import presentation.base.StatefulScreen
import kotlin.reflect.KClass

class ActiveJourneyActionParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        if (uri.path?.startsWith("/journey/action/") != true) {
            return null
        }
        val destination = AppDestination.ACTIVE_JOURNEY
        // For /journey/action/cancel?journeyId=42 the action name is cancel; a missing last
        // segment gives an empty name rather than null.
        val actionString = uri.lastPathSegment?.substringAfterLast('/').orEmpty()
        // A missing journeyId becomes an empty string, so the view state and the action are still
        // built.
        val journeyId = uri.getQueryParameter("journeyId").orEmpty()
        val checker = LormeRiaViewState(journeyId)
        val state = JourneyActionStateFactory.create(actionString, quaneVanClass(), journeyId)
        return AppLinkDestinationViewState(
            destination = destination,
            data = checker,
            action = state
        )
    }

    fun quaneVanClass(): KClass<out StatefulScreen> = QuaneVanView::class
}
