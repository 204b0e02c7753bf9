/*
 * Loads a journey's cancel reasons through RiderCancelReasonResource, subscribing on the IO
 * scheduler and delivering results on the main one.
 */
package cancelreason

import app.threading.SchedulersProvider
import io.reactivex.Observable

interface GetRiderCancelReasonsUseCase {
    fun execute(journeyId: String): Observable<List<RiderCancelReason>>
}

/** Fetches on the IO scheduler and delivers on the main one. */
class GetRiderCancelReasonsUseCaseImpl(
    private val resource: RiderCancelReasonResource,
    private val threadScheduler: SchedulersProvider
) : GetRiderCancelReasonsUseCase {
    /**
     * subscribeOn moves the request onto IO wherever it sits in the chain; observeOn then switches
     * only the later emissions and errors to main.
     */
    override fun execute(journeyId: String): Observable<List<RiderCancelReason>> =
        resource.getCancelReasons(journeyId)
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
