/*
 * Emits the current state's journey id once per subscription, read through fromCallable and
 * threaded by applyObservableScheduler.
 */
package journey3

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

/**
 * Provides an id of current journey
 */

class JourneyIdProvider(
    private val stateResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : JourneyIdSource {

    /**
     * When there is no current state, subscribers get an empty string rather than null.
     */
    private fun currentJourneyId() = stateResource.currentRhState()?.journeyId ?: ""

    override fun execute() = Observable.fromCallable(::currentJourneyId)
        .applyObservableScheduler(threadScheduler)

}
