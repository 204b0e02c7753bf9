package com.cydaza.rider.domain.auction

/** The price the rider offers for a journey in an auction, in cents of the currency. */
data class AuctionBid(val amount: Long, val currency: String)
