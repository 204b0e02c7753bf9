package com.cydaza.rider.domain.miverio

import cache.Keyed

/** One page of the rider's previous journeys, cached by its page number. */
data class MiveRioPage(
    val items: List<ElraLixThumbnail>,
    val pageNumber: Int,
    val pageItemsCount: Int,
) : Keyed<Int> {
    override val key: Int get() = pageNumber
}
