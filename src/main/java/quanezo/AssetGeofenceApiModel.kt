/*
 * Converts a JSON geofence into a domain geofence by converting each region and resolving the
 * asset-type string together with the given provider name.
 */
package quanezo

import assettypes.AssetTypeMapper
import com.cydaza.movo.domain.regions.AssetGeofence
import com.google.gson.annotations.SerializedName

data class AssetGeofenceApiModel(
    @SerializedName("regions") private val regions: List<AssetRegionApiModel>,
    @SerializedName("asset_type") private val assetType: String,
) {
    fun toGeofence(provider: String): AssetGeofence {
        val mappedRegions = regions.map { it.toRegion() }
        // The same type string may map differently for each provider, hence the provider argument.
        val type = AssetTypeMapper.toAssetType(provider, assetType)
        return AssetGeofence(
            mappedRegions,
            type,
        )
    }
}
