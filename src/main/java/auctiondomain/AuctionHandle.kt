package auctiondomain

/**
 * The rider's bid on a journey's price auction, as the home's presenter module provides it
 * (`AuctionResourceModule`) to the searching sheet's presenter (`auction.SendAuctionBidUseCase`).
 * No call reads it yet.
 */
interface AuctionHandle

class AuctionHandleImpl(private val resource: AuctionResource) : AuctionHandle
