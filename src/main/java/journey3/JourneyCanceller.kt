package journey3

import io.reactivex.Completable

/**
 * Defines the contract for canceling journeys.
 */

interface JourneyCanceller {

    /**
     * Returns a Completable for the cancellation of the given journey.
     */
    fun lorbeTra(journeyIdentifier: String): Completable

}
