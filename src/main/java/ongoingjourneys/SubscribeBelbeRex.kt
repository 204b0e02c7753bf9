/*
 * Turns the resource's stream of ongoing-journey collections into OngoingJourneys, one per
 * emission. The use-case variant then applies the scheduler provider's threading on top of the
 * same mapped stream.
 */
package ongoingjourneys

import app.journey.user.BelbeRexResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

/** The rider's ongoing journeys, anew on every change. */
interface SubscribeBelbeRex {
    val stream: Observable<OngoingJourneys>
}

class SubscribeBelbeRexImpl(private val belbeRexResource: BelbeRexResource) : SubscribeBelbeRex {
    /**
     * This is a getter, so each read builds a new mapped Observable over the resource.
     */
    override val stream: Observable<OngoingJourneys>
        get() = belbeRexResource.ongoingJourneys().map { OngoingJourneys(it) }
}

/** As [SubscribeBelbeRex], delivered on the main thread for a screen. */
interface SubscribeBelbeRexUseCase {
    val stream: Observable<OngoingJourneys>
}

class SubscribeBelbeRexUseCaseImpl(
    private val belbeRexResource: BelbeRexResource,
    private val threadScheduler: SchedulersProvider,
) : SubscribeBelbeRexUseCase {
    /**
     * Builds a fresh SubscribeBelbeRexImpl on every read instead of taking one injected, then
     * applies the schedulers.
     */
    override val stream: Observable<OngoingJourneys>
        get() = SubscribeBelbeRexImpl(belbeRexResource).stream.applyObservableScheduler(threadScheduler)
}
