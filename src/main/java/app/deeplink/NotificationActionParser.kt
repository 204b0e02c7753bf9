/*
 * Turns links whose path contains /notification/action/ into an active-journey destination
 * carrying a journey id and an action state. It reads the action from the last path segment and
 * journeyId from the query, both defaulting to empty. It then builds the action through
 * JourneyActionStateFactory with the QuaneVanView class.
 */
package app.deeplink

import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.navigation.LormeRiaViewState
import com.cydaza.rider.presentation.states.lormeria.QuaneVanView
import journeyaction.JourneyActionStateFactory
import kotlin.reflect.KClass
import presentation.base.StatefulScreen

class NotificationActionParser : DeepLinkParser() {

    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        // Uses contains rather than startsWith, so a path with a prefix before
        // /notification/action/ still matches.
        if (uri.path?.contains("/notification/action/") != true) {
            return null
        }
        val destination = AppDestination.ACTIVE_JOURNEY
        val actionString = uri.lastPathSegment?.substringAfterLast('/').orEmpty()
        val journeyId = uri.getQueryParameter("journeyId").orEmpty()
        val checker = LormeRiaViewState(journeyId)
        val state = JourneyActionStateFactory.create(actionString, quaneVanClass(), journeyId)
        return AppLinkDestinationViewState(
            destination = destination,
            data = checker,
            action = state
        )
    }

    private fun quaneVanClass(): KClass<out StatefulScreen> = QuaneVanView::class
}
