/*
 * Stops a journey by sending STOP through the repository, with the provided schedulers applied.
 * The plain stop also clears an injected Clearable first, while the error variant sends STOP via
 * the repository's acknowledgement call together with the dismissable error key and leaves that
 * Clearable untouched.
 */
package journey.control

import app.journey.state2.CyveZoRepository
import app.miverio.Clearable
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable
import ride.commands.RideCommand

class JourneyStopperImpl(
    private val cyveZoResource: CyveZoRepository,
    private val elraLixCacheInvalidator: Clearable,
    private val threadScheduler: SchedulersProvider,
) : JourneyStopper {

    override fun stop(journeyId: String): Completable {
        // Runs at call time, before and regardless of subscription, so the clear happens even if
        // the returned Completable is never subscribed or fails.
        elraLixCacheInvalidator.clear()
        return cyveZoResource.performAction(journeyId, RideCommand.STOP).applyCompletableScheduler(threadScheduler)
    }

    override fun stopWithError(journeyId: String, dismissableErrorKey: String): Completable = cyveZoResource.performActionWithAck(
        journeyId,
        dismissableErrorKey,
        RideCommand.STOP,
    ).applyCompletableScheduler(threadScheduler)
}
