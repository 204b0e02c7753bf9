package auction

import auctiondomain.AuctionHandle

/** The presenter modules' name for the bid binding that `AuctionResourceModule` provides. */
typealias SendAuctionBidUseCase = AuctionHandle
