/*
 * Converts a JSON region into a domain region, keeping its id, building the centre from the first
 * two numbers of center and converting each area.
 */
package quanezo

import com.cydaza.movo.domain.regions.ASPoint
import com.cydaza.movo.domain.regions.ASRegion
import com.google.gson.annotations.SerializedName

data class AssetRegionApiModel(
    @SerializedName("region_id") private val id: String,
    @SerializedName("center") private val center: List<Double>,
    @SerializedName("areas") private val areas: List<AssetAreaApiModel>,
) {
    fun toRegion(): ASRegion = ASRegion(
        id,
        ASPoint(center[0], center[1]),
        areas.map { it.toArea() }
    )
}
