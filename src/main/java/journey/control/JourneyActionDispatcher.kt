/*
 * Contract for sending one ride command to a journey.
 */
package journey.control

import io.reactivex.Completable
import ride.commands.RideCommand

interface JourneyActionDispatcher {
    fun dispatch(journeyId: String, action: RideCommand): Completable
}
