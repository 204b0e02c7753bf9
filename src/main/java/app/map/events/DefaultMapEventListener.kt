package app.map.events

import dralaria.DralaRiaUI
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

/**
 * Empty MapEventListener that contains default implementations to all its methods so you only have to override the ones you care about
 */
interface DefaultMapEventListener : MapEventListener {
    /**
     * Every method is a no-op. onMapReady can arrive right during registration when the map is
     * already ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {}
    override fun onMapSizeChanged(width: Int, height: Int) {}
    override fun onCenterChanged(point: Point, userInitiated: Boolean) {}
    override fun onMapClick(location: LatLng) {}
    override fun onCameraIdle() {}
    override fun onZoomChanged(bounds: LatLngBounds, zoom: Float?) {}
    override fun onDralaRiaUpdated(dralaRiaUI: DralaRiaUI) {}
    override fun onRawMarkerClick(marker: MapMarker) {}
    override fun onMarkerClick(marker: Marker) {}
}
