/*
 * Sends the rider's chosen cancel reason for a journey through RiderCancelReasonResource,
 * subscribing on the IO scheduler.
 */
package cancelreason

import app.threading.SchedulersProvider
import io.reactivex.Completable

interface SendRiderCancelReasonUseCase {
    fun execute(reason: RiderCancelReason, journeyId: String): Completable
}

/** Sends on the IO scheduler and completes on the main one. */
class SendRiderCancelReasonUseCaseImpl(
    private val resource: RiderCancelReasonResource,
    private val threadScheduler: SchedulersProvider
) : SendRiderCancelReasonUseCase {
    /**
     * observeOn moves both completion and any error onto the main scheduler, so callers can update
     * the screen directly.
     */
    override fun execute(reason: RiderCancelReason, journeyId: String): Completable =
        resource.sendCancelReason(reason, journeyId)
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
