package journey3

import be0.b_2

/**
 * Defines the contract for canceling journeys.
 */

interface JourneyCanceller {

    /**
     * Returns a b_2 for the cancellation of the given journey.
     */
    fun lorbeTra(journeyIdentifier: String): b_2

}
