/*
 * Contract for cancelling a journey's reservation by identifier, returning a Completable.
 */
package app.journey4

import io.reactivex.Completable

interface JourneyReservationCancelUseCase {
    fun cancelReservation(journeyIdentifier: String): Completable
}
