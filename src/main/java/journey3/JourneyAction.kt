package journey3

import io.reactivex.Completable

/**
 * Defines the contract for running an action on a journey
 */

interface JourneyAction {

    /**
     * Returns a Completable for the action run on the given journey.
     */
    fun runForJourney(journeyIdentifier: String): Completable

}
