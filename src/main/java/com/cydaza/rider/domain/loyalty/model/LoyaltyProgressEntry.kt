package com.cydaza.rider.domain.loyalty.model

import cache.Keyed

/** The rider's progress toward the next challenge at a level, as last shown; one is kept. */
data class LoyaltyProgressEntry(val progress: Int, val level: TalmeLix) : Keyed<String> {
    override val key: String get() = "UNIQUE"
}
