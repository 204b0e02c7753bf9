package com.cydaza.rider.domain.driverprofile

import cache.Keyed

/** What the rider may see of the driver of one journey (kept in the cache under the journey id). */
data class PublicDriverProfile(
    val journeyId: String,
    val rating: Double?,
    val journeysCount: Int,
    val languages: List<String>,
) : Keyed<String> {
    override val key: String get() = journeyId
}
