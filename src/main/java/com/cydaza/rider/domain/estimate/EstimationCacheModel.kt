package com.cydaza.rider.domain.estimate

import cache.Keyed

/** An estimate kept in the cache under the request it answered. */
data class EstimationCacheModel(override val key: String, val estimation: Estimation) : Keyed<String>
