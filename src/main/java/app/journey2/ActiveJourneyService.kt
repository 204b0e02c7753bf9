package app.journey2

import be0.b_2
import be0.r_2
import booking.BookRequest
import journey.ASStateChange
import ride.commands.RideCommand

interface ActiveJourneyService {

    /**
     * Returns the journey held in local storage rather than a fresh backend read; null when none
     * is stored.
     */
    fun getCurrentJourney(): AssetState?

    fun observeJourneys(): r_2<AssetState>

    fun stopPolling()

    fun refresh()

    fun observeLifecycleEvents(): r_2<ASStateChange>

    fun bookJourney(bookRequest: BookRequest): b_2

    fun performAction(
        journeyId: String,
        action: RideCommand
    ): b_2

    fun performActionWithAck(
        journeyId: String,
        action: RideCommand,
        dismissableAckKey: String
    ): b_2

}
