package app.journey4

import be0.b_2

/**
 * Switches the tracked journey to the given id.
 */
interface JourneyIdUpdateUseCase {
    fun updateJourneyId(journeyId: String): b_2
}
