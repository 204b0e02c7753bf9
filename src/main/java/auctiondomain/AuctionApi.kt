package auctiondomain

import be0.Completable

/** The backend's auction calls. */
interface AuctionApi {
    fun completeAuction(journeyId: String): Completable
}
