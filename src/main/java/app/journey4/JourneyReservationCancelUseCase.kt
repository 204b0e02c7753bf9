package app.journey4

import be0.b_2

/**
 * Cancels the reservation of the given journey.
 */
interface JourneyReservationCancelUseCase {
    fun cancelReservation(journeyIdentifier: String): b_2
}
