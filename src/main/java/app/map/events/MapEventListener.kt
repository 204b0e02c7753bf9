/*
 * Declares the callbacks a map observer receives: readiness, size, camera centre and zoom changes,
 * map and marker clicks, and a DralaRiaUi update.
 */
package app.map.events

import dralaria.DralaRiaUI as DralaRiaUi
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

/**
 * Interface for map events
 */
interface MapEventListener {
    fun onMapReady(googleMap: GoogleMap)
    fun onMapSizeChanged(width: Int, height: Int)
    fun onCenterChanged(point: Point, userInitiated: Boolean)
    fun onMapClick(location: LatLng)
    fun onCameraIdle()
    /**
     * Zoom is nullable, so implementations must handle a missing value.
     */
    fun onZoomChanged(bounds: LatLngBounds, zoom: Float?)
    fun onDralaRiaUpdated(dralaRiaUI: DralaRiaUi)
    fun onRawMarkerClick(marker: MapMarker)
    fun onMarkerClick(marker: Marker)
}
