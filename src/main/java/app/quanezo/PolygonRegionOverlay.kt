/*
 * Draws each region on a GoogleMap as a geodesic polygon with holes, and keeps the returned
 * Polygon handles so the next show or hide can remove them. showRegions clears earlier polygons
 * first, so each call replaces what was drawn rather than adding to it. Outline and fill share one
 * resolved color, and the fill keeps a fifth of that color's alpha. Every ring is closed before it
 * goes to the map.
 */
package app.quanezo

import android.content.Context
import android.graphics.Color
import app.ui.ContextColors
import com.cydaza.movo.domain.regions.ASArea
import com.cydaza.movo.domain.regions.ASPoint
import com.cydaza.movo.domain.regions.ASRegion
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.solvovo.passenger.android.R
import kotlin.math.roundToInt

internal class PolygonRegionOverlay(private val map: GoogleMap, private val context: Context) : RegionOverlay {

    private val polygons = mutableListOf<Polygon>()

    override fun showRegions(regions: List<ASRegion>) {
        clearPolygons()
        regions.forEach { region ->
            val polygonRing = PolygonOptions()
                .addAll(region.polygon.toLatLngRing())
                .strokeWidth(6f)
                .strokeColor(ContextColors.resolveColor(context, R.color.inverted_background_subdued))
                .geodesic(true)
                .fillColor(
                    ContextColors.resolveColor(context, R.color.inverted_background_subdued).withTranslucentAlpha()
                )

            region.holes.forEach { hole ->
                polygonRing.addHole(hole.toLatLngRing())
            }

            val polygon = map.addPolygon(polygonRing)
            polygons.add(polygon)
        }
    }

    override fun hideRegions() {
        clearPolygons()
    }

    private fun Int.withTranslucentAlpha(): Int {
        val alpha = Color.alpha(this)
        val red = Color.red(this)
        val green = Color.green(this)
        val blue = Color.blue(this)
        // Example: alpha 255 becomes round(255 × 0.2) = 51, while red, green and blue stay
        // unchanged.
        return Color.argb((alpha * TRANSLUCENT_ALPHA).roundToInt(), red, green, blue)
    }

    private fun clearPolygons() {
        polygons.forEach { it.remove() }
        // Clearing the list after removing means a second hide finds nothing left to remove.
        polygons.clear()
    }

    private fun ASArea.toLatLngRing(): List<LatLng> {
        val latLngs = polygon.map { it.toLatLng() }
        // Appends the first point when the ring isn't closed, so [A, B, C] becomes [A, B, C, A]
        // and [A, B, C, A] stays as it is. An area with no points makes first() throw
        // NoSuchElementException.
        return if (latLngs.first() == latLngs.last()) {
            latLngs
        } else {
            latLngs + latLngs.first()
        }
    }

    private fun ASPoint.toLatLng() = LatLng(lat, long)

    companion object {
        private const val TRANSLUCENT_ALPHA = 0.2f
    }
}
