/*
 * Passes a journey's auction completion straight to the remote auction API definition.
 */
package auctionremote

import auctiondomain.AuctionApi
import com.cydaza.rider.data.auction.AuctionApiDefinition
import io.reactivex.Completable

class AuctionApiImpl(private val definition: AuctionApiDefinition) : AuctionApi {
    override fun completeAuction(journeyId: String): Completable = definition.completeAuction(journeyId)
}
