package com.cydaza.rider.domain.refinements

import cache.Keyed

/** The refinements the API gave for one journey set-up, kept under that set-up's key. */
data class JourneyRefinementsCache(
    override val key: String,
    val refinements: List<JourneyRefinement>,
) : Keyed<String>
