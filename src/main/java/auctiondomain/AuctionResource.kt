package auctiondomain

import eventcounter.EventCounterResource
import io.reactivex.Completable

/**
 * The rider's price auctions. A journey created with a bid (an auction product with a chosen
 * price) completes its auction on the backend.
 */
class AuctionResource(
    private val api: AuctionApi,
    private val eventCounterResource: EventCounterResource,
) {
    fun completeAuction(journeyId: String): Completable = api.completeAuction(journeyId)
}
