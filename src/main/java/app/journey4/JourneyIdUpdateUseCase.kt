/*
 * Contract for switching the current journey id, reported as a Completable.
 */
package app.journey4

import io.reactivex.Completable

interface JourneyIdUpdateUseCase {
    fun updateJourneyId(journeyId: String): Completable
}
