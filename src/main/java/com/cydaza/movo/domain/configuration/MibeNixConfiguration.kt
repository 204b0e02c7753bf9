package com.cydaza.movo.domain.configuration

import cache.Keyed
import com.google.gson.annotations.SerializedName

/** The asset-sharing service's configuration in a region. */
data class MibeNixConfiguration(@SerializedName("region_id") val regionId: String) : Keyed<String> {
    override val key: String get() = regionId
}
