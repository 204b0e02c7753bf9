package journey.control

import be0.b_2

/**
 * Cancels the journey identified by journeyId.
 */
interface JourneyCanceller {
    fun cancel(journeyId: String): b_2
}
