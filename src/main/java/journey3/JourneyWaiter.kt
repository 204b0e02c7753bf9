package journey3

import be0.b_2

/**
 * Defines contract for waiting up for a journey
 */

interface JourneyWaiter {

    /**
     * secondsToWait defaults to null when the caller omits it.
     */
    fun waitForJourney(journeyId: String, secondsToWait: Long? = null): b_2

}
