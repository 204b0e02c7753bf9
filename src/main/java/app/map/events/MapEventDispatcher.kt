/*
 * Fans out map view callbacks to every registered MapEventListener, turning each callback into the
 * matching listener method. bindMapView wires the dispatcher into a CydazaGoogleMapView. Once the
 * map reports ready it is cached, so listeners added later still get onMapReady straight away.
 */
package app.map.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.lifecycle2.runOnCreate
import app.view.onPreDraw
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.MapController.BoundsCallback
import com.cydaza.rider.presentation.customviews.map.MapController.LocationCallback
import com.cydaza.rider.presentation.customviews.map.MapController.MapGestureListener
import com.cydaza.rider.presentation.customviews.map.MapController.MapReadyCallback
import com.cydaza.rider.presentation.customviews.map.MapController.MarkerClickListener
import com.cydaza.rider.presentation.customviews.map.MapController.MarkerSelectionListener
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

/**
 * This class will trigger the listeners that register on it when there are any events
 */
class MapEventDispatcher : MapEventSource, LifecycleObserver, BoundsCallback, LocationCallback, MarkerClickListener, MapGestureListener,
        MarkerSelectionListener {

    /**
     * Replaced with a new list on each add or remove rather than mutated, so a dispatch loop
     * already running keeps iterating its old snapshot.
     */
    private var listeners: List<MapEventListener> = emptyList()

    /**
     * Null until the map view reports ready; addListener reads it to replay readiness to late
     * subscribers.
     */
    private var googleMap: GoogleMap? = null

    fun listeners(): List<MapEventListener> = listeners

    override fun onVehicleMarkerSelected(marker: MapMarker) {
        forEach { it.onRawMarkerClick(marker) }
    }

    /**
     * A map press reaches listeners as onCameraIdle, not as a click.
     */
    override fun onMapPressed() {
        forEach { it.onCameraIdle() }
    }

    override fun onLocationSelected(location: LatLng) {
        forEach { it.onMapClick(location) }
    }

    override fun onCameraBoundsChanged(bounds: LatLngBounds, zoom: Float?) {
        forEach { it.onZoomChanged(bounds, zoom) }
    }

    override fun onMapMoved(point: Point, userInitiated: Boolean) {
        forEach { it.onCenterChanged(point, userInitiated) }
    }

    override fun onMarkerClick(marker: Marker) {
        forEach { it.onMarkerClick(marker) }
    }

    fun bindMapView(mapView: CydazaGoogleMapView) {
        mapView.onMapReadyListener = object : MapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                this@MapEventDispatcher.googleMap = googleMap

                forEach { listener -> listener.onMapReady(googleMap) }

                // Size reporting is deferred to the view's pre-draw callback so width and height
                // reflect its current layout; it runs after all ready listeners.
                mapView.onPreDraw {
                    forEach { listener -> listener.onMapSizeChanged(mapView.width, mapView.height) }
                }
            }
        }
        // The dispatcher itself serves as each of these five callbacks, which is why it implements
        // those interfaces.
        mapView.onMapCameraIdle = this
        mapView.onMapClickListener = this
        mapView.onRawMarkerClickListener = this
        mapView.onMarkerClickListener = this
        mapView.onMapDragListener = this
    }

    fun bindWhenReady(lifecycle: Lifecycle, mapView: CydazaGoogleMapView) {
        // Binding is deferred through runOnCreate on the given lifecycle instead of happening
        // immediately.
        lifecycle.runOnCreate {
            bindMapView(mapView)
        }
    }

    override fun addListener(observer: MapEventListener) {
        // Adding the same listener twice keeps both entries, so it is notified twice;
        // removeListener drops only the first match.
        listeners = listeners + observer

        // If the map is already ready the new observer gets onMapReady at once; onMapSizeChanged
        // is not replayed.
        googleMap?.apply(observer::onMapReady)
    }

    override fun removeListener(observer: MapEventListener) {
        listeners = listeners - observer
    }

    private inline fun forEach(callback: (MapEventListener) -> Unit) = listeners.forEach(callback)
}
