/*
 * Contract for acting on journeys: booking a journey and sending ride commands, with or without an
 * acknowledgement key. Each call emits the resulting AssetState as a single asynchronous result.
 */
package app.journey.api

import booking.BookRequest
import app.journey2.AssetState
import reactive.SingleResult
import ride.commands.RideCommand

interface JourneyCommands {
    fun bookJourney(bookRequest: BookRequest): SingleResult<AssetState>
    fun sendAction(journeyId: String, action: RideCommand): SingleResult<AssetState>
    fun sendActionWithAck(journeyId: String, action: RideCommand, dismissableAckKey: String): SingleResult<AssetState>
}
