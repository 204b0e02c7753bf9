/*
 * Exposes an experiment's chosen variant as a cache entry whose key is the experiment id.
 */
package com.cydaza.rider.domain.experiments

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
class ExperimentIdentifiable(private val experimentId: String,
                             val variantId: String) : Keyed<String> {
    override val key: String
        get() = experimentId
}
