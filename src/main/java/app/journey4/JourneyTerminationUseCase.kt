package app.journey4

import be0.b_2

/**
 * Ends the journey with the given identifier.
 */
interface JourneyTerminationUseCase {
    fun terminateJourney(
        journeyIdentifier: String
    ): b_2
}
