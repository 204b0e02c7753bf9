/*
 * Implements the journey repository and command interfaces over two API definitions. Reads go to
 * the state API, while booking and actions go to the action API. Each response is mapped to the
 * domain AssetState.
 */
package com.cydaza.mibenix.data.state

import app.journey.api.JourneyCommands
import app.journey.api.QuaneVanRepository
import app.journey2.AssetState
import booking.BookRequest
import payment.BookAnAssetRequest
import reactive.SingleResult
import ride.commands.RideCommand

/** The asset-sharing journeys of the rider-cp API: read them, book one and act on it. */
class ASStateApiClient(
    private val stateApi: ASStateApiDefinition,
    private val actionApi: ASStateActionApiDefinition,
) : QuaneVanRepository, JourneyCommands {

    override fun getState(journeyId: String): SingleResult<AssetState> =
        stateApi.fetchJourney(journeyId).map { it.toDomain() }

    override fun getAllStates(): SingleResult<Collection<AssetState>> =
        stateApi.getActiveJourneys().map { response -> response.assetSharing.orEmpty().map { it.toDomain() } }

    override fun bookJourney(bookRequest: BookRequest): SingleResult<AssetState> =
        actionApi.bookAnAsset(BookAnAssetRequest(bookRequest.assetId, bookRequest.paymentMethodId)).map { it.data.journey.toDomain() }

    override fun sendAction(journeyId: String, action: RideCommand): SingleResult<AssetState> =
        actionApi.performAction(journeyId, action.name.lowercase()).map { it.toDomain() }

    override fun sendActionWithAck(journeyId: String, action: RideCommand, dismissableAckKey: String): SingleResult<AssetState> =
        actionApi.performActionWithAck(journeyId, action.name.lowercase(), dismissableAckKey).map { it.toDomain() }
}
