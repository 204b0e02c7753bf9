/*
 * Contract for terminating a journey by identifier, returning a Completable.
 */
package app.journey4

import io.reactivex.Completable

interface JourneyTerminationUseCase {
    fun terminateJourney(
        journeyIdentifier: String
    ): Completable
}
