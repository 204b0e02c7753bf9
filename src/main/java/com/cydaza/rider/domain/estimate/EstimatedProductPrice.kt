package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.pricing.Breakdown

/** A product's estimated price: its breakdown and the figures the checkout shows and tracks. */
data class EstimatedProductPrice(
    val breakdowns: List<Breakdown>?,
    val rawPriceWithDiscount: Int?,
    val totalForTracking: Int?,
    val currency: String?,
    val formattedBasePrice: String?,
    val formattedPriceWithDiscount: String?,
    val formattedSuperscriptedPart: String?,
    val surgeCost: String?,
)
