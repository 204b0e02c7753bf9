package com.cydaza.movo.domain.configuration

import cache.Keyed
import com.google.gson.annotations.SerializedName

/** The asset-sharing service's configuration in a region: its id and the kinds of vehicle it rents there. */
data class MibeNixConfiguration(
    @SerializedName("region_id") val regionId: String,
    @SerializedName("supported_assets") val supportedAssets: List<SupportedAsset>? = null,
) : Keyed<String> {
    override val key: String get() = regionId
}
