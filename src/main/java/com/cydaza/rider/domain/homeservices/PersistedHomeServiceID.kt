package com.cydaza.rider.domain.homeservices

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class PersistedHomeServiceID(
    val id: String?,
) : Keyed<String> {
    /**
     * Constant key, so the cache holds one selection; it must equal the repository's
     * PersistedHomeServiceKey.
     */
    override val key = "PersistedHomeServiceKey"
}
