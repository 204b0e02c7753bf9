package com.cydaza.rider.domain.homeservices

import cache.Keyed

/** The selected home service, stored under the one key HomeServiceRepository reads. */
data class PersistedHomeServiceID(val id: String) : Keyed<String> {
    override val key: String
        get() = "PersistedHomeServiceKey"
}
