package maps

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

/**
 * The map's own state behind a screen, made by MapEventHandler once the map is ready: the map's
 * size, the area and zoom it shows, and the marker the rider last tapped, which is handed on to
 * the listener. reset() forgets the marker before a new map configuration is applied.
 */
class MapPresenter(
    private val context: Context,
    private val map: GoogleMap,
    private val markerClickListener: MarkerClickListener,
) {
    var selectedMarker: Marker? = null
        private set
    var mapSize: Pair<Int, Int>? = null
        private set
    var visibleBounds: LatLngBounds? = null
        private set
    var zoom: Float? = null
        private set

    fun onMapSizeChanged(width: Int, height: Int) {
        mapSize = width to height
    }

    fun onZoomChanged(bounds: LatLngBounds, zoom: Float?) {
        visibleBounds = bounds
        this.zoom = zoom
    }

    fun onMarkerClick(marker: Marker) {
        selectedMarker = marker
        markerClickListener.onMarkerClick(marker)
    }

    fun reset() {
        selectedMarker = null
    }
}
