package journey3

import app.journey.state2.CyveZoRepository

/**
 * Adapts the usage of [CyveZoRepository] for waiting for a journey
 */

class JourneyWaitAdapter(private val stateResource: CyveZoRepository)
    : JourneyWaiter {

    /**
     * A null secondsToWait is passed on unchanged. Callers that omit it get null from the default
     * in JourneyWaiter.
     */
    override fun waitForJourney(journeyId: String,
                                secondsToWait: Long?) =
            stateResource.waitForJourney(journeyId, secondsToWait)

}
