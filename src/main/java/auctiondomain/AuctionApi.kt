package auctiondomain

import io.reactivex.Completable

/** The backend's auction calls. */
interface AuctionApi {
    fun completeAuction(journeyId: String): Completable
}
