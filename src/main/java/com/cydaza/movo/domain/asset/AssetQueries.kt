package com.cydaza.movo.domain.asset

import assets.AssetType

/** Which regions to look up for a vehicle: those of its provider's vehicle kind ("wible_car"). */
data class AssetRegionQuery(val geofenceKey: String) {
    companion object {
        fun fromAsset(asset: Asset) = AssetRegionQuery("${asset.provider.name.lowercase()}_${asset.type}")
    }
}

/** The first vehicle listed of a kind (its API name), if any. */
fun firstAssetOfType(assets: Map<AssetType, List<Asset>>, type: String): Asset? =
    assets.entries.firstOrNull { it.key.value == type }?.value?.firstOrNull()
