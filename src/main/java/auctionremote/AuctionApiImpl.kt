package auctionremote

import auctiondomain.AuctionApi
import be0.Completable
import com.cydaza.rider.data.auction.AuctionApiDefinition

class AuctionApiImpl(private val definition: AuctionApiDefinition) : AuctionApi {
    override fun completeAuction(journeyId: String): Completable = definition.completeAuction(journeyId)
}
