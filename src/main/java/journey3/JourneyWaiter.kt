package journey3

import io.reactivex.Completable

/**
 * Defines contract for waiting up for a journey
 */

interface JourneyWaiter {

    /**
     * secondsToWait defaults to null when the caller omits it.
     */
    fun waitForJourney(journeyId: String, secondsToWait: Long? = null): Completable

}
