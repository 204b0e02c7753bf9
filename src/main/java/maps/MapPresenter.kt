package maps

import com.google.android.gms.maps.model.Marker

/**
 * The map's own state behind a screen: the marker the rider last tapped. reset() forgets it before
 * a new map configuration is applied.
 */
class MapPresenter {
    var selectedMarker: Marker? = null
        private set

    fun onMarkerClick(marker: Marker) {
        selectedMarker = marker
    }

    fun reset() {
        selectedMarker = null
    }
}
