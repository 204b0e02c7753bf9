package app.journey4

import be0.b_2

/**
 * Refreshes local state for the current journey.
 */
interface JourneyRefreshUseCase {
    fun execute(): b_2
}
