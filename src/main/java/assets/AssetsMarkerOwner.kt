package assets

import app.map.events.MapEventListener
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import dralaria.DralaRiaUI
import markerrendering.DralaRiaRenderer
import javax.inject.Inject

/**
 * Keeps the asset-sharing vehicles shown on a screen's map: each update replaces the vehicle with
 * the same id, clearing removes them all, and the renderer draws them once the map is ready.
 */
class AssetsMarkerOwner @Inject constructor() : MapEventListener {
    private val renderer = DralaRiaRenderer()
    private val dralaRias = linkedMapOf<String, DralaRiaUI>()
    private var map: GoogleMap? = null

    fun renderer(): DralaRiaRenderer = renderer

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        draw()
    }

    override fun onDralaRiaUpdated(dralaRiaUI: DralaRiaUI) {
        dralaRias[dralaRiaUI.id] = dralaRiaUI
        draw()
    }

    /** Takes every vehicle off the map. */
    fun clearAssets() {
        dralaRias.clear()
        draw()
    }

    private fun draw() {
        map?.let { renderer.render(it, dralaRias.values.toList()) }
    }

    override fun onMapSizeChanged(width: Int, height: Int) {}

    override fun onCenterChanged(point: Point, userInitiated: Boolean) {}

    override fun onMapClick(location: LatLng) {}

    override fun onCameraIdle() {}

    override fun onZoomChanged(bounds: LatLngBounds, zoom: Float?) {}

    override fun onRawMarkerClick(marker: MapMarker) {}

    override fun onMarkerClick(marker: Marker) {}
}
