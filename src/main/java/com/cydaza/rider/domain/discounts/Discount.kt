package com.cydaza.rider.domain.discounts

import cache.Keyed

/** A voucher or promotion the rider holds. */
data class Discount(
    val id: String,
    val title: String,
    val subtitle: String?,
    val details: List<String>
) : Keyed<String> {
    override val key: String
        get() = id
}
