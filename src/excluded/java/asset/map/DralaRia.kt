/*
 * Keeps at most one highlighted info marker on the map for a selected asset, with an ETA badge
 * when the asset has an ETA. showMarker replaces any earlier marker, and removeMarker clears it.
 */
package asset.map

import android.content.Context
import dralaria.DralaRiaUI
import dralaria.MarkerAdditionalInfo
import dralaria.MarkerIconFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class DralaRia(
    private val context: Context,
    private val googleMap: GoogleMap
) {

    private var marker: Marker? = null

    fun showMarker(asset: DralaRiaUI) {
        val markerIcon = MarkerIconFactory.createInfoMarker(context, asset, resolveBadge(asset))

        val markerOptions = MarkerOptions()
            .title(asset.id)
            .position(asset.point)
            .icon(markerIcon)
            .anchor(0.5f, 0.9f)
            .zIndex(1f)

        // Removing the old marker before adding the new one keeps only one on the map; zIndex 1
        // draws it above markers left at the default zIndex of 0.
        marker?.remove()
        marker = googleMap.addMarker(markerOptions)
    }

    fun resolveBadge(asset: DralaRiaUI): MarkerAdditionalInfo {
        // The local copy lets the nullable eta be smart-cast when it is passed to EtaInfo.
        val eta = asset.eta
        return if (eta != null) {
            MarkerAdditionalInfo.EtaInfo(eta)
        } else {
            MarkerAdditionalInfo.NoEtaInfo
        }
    }

    fun removeMarker() {
        marker?.remove()
        marker = null
    }

    companion object
}
