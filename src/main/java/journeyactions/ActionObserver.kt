package journeyactions

import actions.ActionEvent
import app.navigation5.StateReader
import com.cydaza.rider.presentation.states.lormeria.QuaneVanView
import journeyaction.JourneyActionState

/** The actions a journey link can carry (the last segment of .../notification/action/<action>). */
object ActionEvents {
    object KeepSearching : ActionEvent
    object ContactDriver : ActionEvent
    object ShareJourney : ActionEvent
    object ContactEmergency : ActionEvent

    fun of(action: String): ActionEvent? = when (action) {
        "keep_searching" -> KeepSearching
        "contact_driver" -> ContactDriver
        "share_journey" -> ShareJourney
        "contact_emergency" -> ContactEmergency
        else -> null
    }
}

/** Hands the journey screen the action a link left for this journey, once. */
object ActionObserver {
    fun observe(loader: StateReader, journeyId: String, onActionEvent: (ActionEvent) -> Unit) {
        loader.takeState<JourneyActionState>(QuaneVanView::class to journeyId)
            ?.let { ActionEvents.of(it.action) }
            ?.let(onActionEvent)
    }
}
