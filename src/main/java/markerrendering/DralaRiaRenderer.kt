package markerrendering

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import dralaria.DralaRiaUI

/**
 * Draws the asset-sharing vehicles (DralaRia) on a map, one marker each, tagged with the
 * vehicle's id; each draw replaces the previous one.
 */
class DralaRiaRenderer {
    private val drawn = mutableListOf<com.google.android.gms.maps.model.Marker>()

    fun render(map: GoogleMap, dralaRias: List<DralaRiaUI>) {
        drawn.forEach { it.remove() }
        drawn.clear()
        dralaRias.forEach { dralaRia ->
            map.addMarker(MarkerOptions().position(dralaRia.point).title(dralaRia.eta))?.let { marker ->
                marker.tag = dralaRia.id
                drawn.add(marker)
            }
        }
    }
}
