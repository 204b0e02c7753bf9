package com.cydaza.rider.domain.auction

/** The price the rider offers for an auction product. */
data class AuctionBid(val amount: Long, val currency: String)
