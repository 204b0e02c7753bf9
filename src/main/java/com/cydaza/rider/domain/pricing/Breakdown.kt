package com.cydaza.rider.domain.pricing

import com.cydaza.rider.domain.estimate.SupplementType

/** One line of a price breakdown: its kind (base, surge, discount, total...) and its amount in cents. */
data class Breakdown(
    val kind: SupplementType,
    val amount: Int?,
)
