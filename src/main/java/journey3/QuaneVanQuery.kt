/*
 * Streams the states of one journey by observing the JourneyRepository for its id, with threading
 * set through applyObservableScheduler and the given SchedulersProvider.
 */
package journey3

import app.state.JourneyRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

/**
 * Queries a state related to the provided journey.
 */

class QuaneVanQuery(
    private val resource: JourneyRepository,
    private val threadScheduler: SchedulersProvider
) : QuaneVanQuerySource {

    override fun queryQuaneVan(journeyIdentifier: String) = resource.observeState(journeyIdentifier)
        .applyObservableScheduler(threadScheduler)

}
