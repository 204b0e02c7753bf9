/*
 * Contract for reading and observing the current asset state and lifecycle changes, controlling
 * polling and refresh, and sending booking and ride commands, each returned as a Completable that
 * finishes when the call resolves.
 */
package app.journey2

import booking.BookRequest
import io.reactivex.Completable
import io.reactivex.Observable
import journey.ASStateChange
import ride.commands.RideCommand

interface ActiveJourneyService {

    fun getCurrentJourney(): AssetState?

    fun observeJourneys(): Observable<AssetState>

    fun stopPolling()

    fun refresh()

    fun observeLifecycleEvents(): Observable<ASStateChange>

    fun bookJourney(bookRequest: BookRequest): Completable

    fun performAction(
        journeyId: String,
        action: RideCommand
    ): Completable

    fun performActionWithAck(
        journeyId: String,
        action: RideCommand,
        dismissableAckKey: String
    ): Completable

}
