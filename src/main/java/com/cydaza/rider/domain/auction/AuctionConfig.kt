package com.cydaza.rider.domain.auction

/** The price range, in cents, within which the rider may bid for an auction product. */
data class AuctionConfig(
    val recommendedPriceInCents: Long,
    val minPriceInCents: Long,
    val maxPriceInCents: Long,
    val stepInCents: Long,
    val currency: String,
)
