/*
 * Maps a JSON area to a domain area; each polygon entry becomes a point from its first two
 * numbers, and shorter entries throw.
 */
package quanezo

import com.cydaza.movo.domain.regions.ASArea
import com.cydaza.movo.domain.regions.ASPoint
import com.google.gson.annotations.SerializedName

data class AssetAreaApiModel(
    @SerializedName("exclude") private val exclude: Boolean,
    @SerializedName("polygon") private val polygon: List<List<Double>>,
) {
    fun toArea(): ASArea = ASArea(
        exclude,
        polygon.map { ASPoint(it[0], it[1]) }
    )
}
