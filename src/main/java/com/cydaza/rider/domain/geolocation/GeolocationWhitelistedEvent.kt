package com.cydaza.rider.domain.geolocation

import cache.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

/** An analytics event the backend wants to receive with the rider's position. */
@DontObfuscate
data class GeolocationWhitelistedEvent(val name: String) : Keyed<String> {
    override val key: String
        get() = name
}
