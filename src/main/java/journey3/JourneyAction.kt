package journey3

import be0.b_2

/**
 * Defines the contract for running an action on a journey
 */

interface JourneyAction {

    /**
     * Returns a b_2 for the action run on the given journey.
     */
    fun runForJourney(journeyIdentifier: String): b_2

}
