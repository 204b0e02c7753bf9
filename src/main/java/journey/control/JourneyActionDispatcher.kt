package journey.control

import be0.b_2
import ride.commands.RideCommand

/**
 * Sends any ride command, unlike the cancel and stop interfaces.
 */
interface JourneyActionDispatcher {
    fun dispatch(journeyId: String, action: RideCommand): b_2
}
