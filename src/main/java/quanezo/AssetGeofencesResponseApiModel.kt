/*
 * Unwraps the response's geofence list and converts each entry, tagging all of them with one
 * provider name.
 */
package quanezo

import com.cydaza.movo.domain.regions.AssetGeofence
import com.google.gson.annotations.SerializedName

data class AssetGeofencesResponseApiModel(
    @SerializedName("geofences") private val geofences: List<AssetGeofenceApiModel>,
) {
    fun toGeofences(provider: String): List<AssetGeofence> = geofences.map { it.toGeofence(provider) }
}
