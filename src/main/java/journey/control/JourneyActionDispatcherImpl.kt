/*
 * Forwards a ride command for a journey to the repository and applies the provided schedulers to
 * the resulting Completable, which completes or errors as the repository's action does.
 */
package journey.control

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import ride.commands.RideCommand

class JourneyActionDispatcherImpl(
    private val cyveZoResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : JourneyActionDispatcher {

    /**
     * Nothing runs until the returned Completable is subscribed.
     */
    override fun dispatch(journeyId: String, action: RideCommand): Completable {
        return cyveZoResource.performAction(journeyId, action)
            .applyCompletableScheduler(threadScheduler)
    }
}
