package journey3

import app.journey.state3.QuaneVan
import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

/**
 * Provides the travel states of a journey.
 */

class CyveZoJourneyFinder(
    private val cyveZoResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : QuaneVanFinder {

    /**
     * The current states are emitted ahead of the live events, so a subscriber sees existing
     * states first. States for other journeys are dropped, and each match is wrapped in a
     * QuaneVan.
     */
    override fun findQuaneVan(journeyId: String) = cyveZoResource.rhStateEvents.observe()
        .startWith(cyveZoResource.currentRhStates())
        .filter { it.journeyId == journeyId }
        .map { QuaneVan(it) }
        .applyObservableScheduler(threadScheduler)

}
