/*
 * A region parsed from JSON, its name possibly null, turned into a Region by toRegion.
 */
package app.route.api

import com.cydaza.rider.domain.region.Region
import com.google.gson.annotations.SerializedName

data class RegionResponse(@SerializedName("id") val id: String, @SerializedName("name") val name: String?) {
    fun toRegion() = Region(id, name)
}
