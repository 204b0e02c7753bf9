/*
 * Describes this installation's identifier, advertising identifier and push token as a keyed cache
 * entry. Every instance reports the same fixed key, which getRepositoryKey exposes for lookups
 * without an instance.
 */
package com.cydaza.rider.domain.analytics

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Installation(
    val UUID: String,
    val advertisingUUID: String?,
    val pushToken: String?
) : Keyed<String> {

    companion object {
        fun getRepositoryKey(): String = REPOSITORY_KEY

        private const val REPOSITORY_KEY = "my_installation"
    }

    override val key: String
        get() = REPOSITORY_KEY
}
