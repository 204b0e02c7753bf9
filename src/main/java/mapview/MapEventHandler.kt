/*
 * Forwards map events to a MapPresenter that is created on the first onMapReady. Size, zoom and
 * marker events that arrive before then are dropped by the null-safe calls.
 */
package mapview

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import app.map.events.DefaultMapEventListener
import maps.MapPresenter
import maps.MarkerClickListener

class MapEventHandler(
  private val context: Context,
  private val markerClickListener: MarkerClickListener
) : DefaultMapEventListener {
  
  var presenter: MapPresenter? = null
    /**
     * Only this class assigns the presenter, and it does so only inside onMapReady.
     */
    private set

  override fun onMapReady(googleMap: GoogleMap) {
    super.onMapReady(googleMap)
    // A repeated onMapReady keeps the first presenter and the GoogleMap it was built with.
    if (presenter == null) {
      presenter =
        MapPresenter(
          context,
          googleMap,
          markerClickListener
        )
    }
  }
  
  override fun onMapSizeChanged(width: Int, height: Int) {
    super.onMapSizeChanged(width, height)
    presenter?.onMapSizeChanged(width, height)
  }

  override fun onZoomChanged(bounds: LatLngBounds, zoom: Float?) {
    presenter?.onZoomChanged(bounds, zoom)
  }

  override fun onMarkerClick(marker: Marker) {
    super.onMarkerClick(marker)
    presenter?.onMarkerClick(marker)
  }
}
