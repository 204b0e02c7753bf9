package journeyaction

import app.navigation5.AppLinkDestinationInfo
import kotlin.reflect.KClass
import presentation.base.StatefulScreen

/**
 * The action a journey link asks of a journey screen ("cancel", ...), kept for that screen and
 * journey until the screen takes it.
 */
data class JourneyActionState(
    val action: String,
    val screen: KClass<out StatefulScreen>,
    val journeyId: String,
) : AppLinkDestinationInfo {
    override fun getScreenInfo(): Pair<KClass<out StatefulScreen>, String> = screen to journeyId
}

object JourneyActionStateFactory {
    fun create(action: String, screen: KClass<out StatefulScreen>, journeyId: String): AppLinkDestinationInfo =
        JourneyActionState(action, screen, journeyId)
}
