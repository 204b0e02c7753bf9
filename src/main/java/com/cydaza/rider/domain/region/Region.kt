package com.cydaza.rider.domain.region

import cache.Keyed

/** The region of the service a point lies in. */
data class Region(val id: String, val name: String?) : Keyed<String> {
    override val key: String get() = id
}
