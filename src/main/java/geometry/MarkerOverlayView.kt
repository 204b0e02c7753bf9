package geometry

import app.ui.dpToPx
import com.cydaza.rider.presentation.map.BaseMarkerOverMap

/**
 * A marker drawn over the map: it lifts while the map is dragged under it, showing its shadow,
 * and settles back when the drag ends.
 */
class MarkerOverlayView(private val marker: BaseMarkerOverMap) : PayloadListener {
    private val lift = 12f.dpToPx()

    override fun onStart() {
        marker.markerView.animate().translationY(-lift).start()
        marker.markerShadowView.animate().alpha(1f).start()
    }

    override fun onEnd() {
        marker.markerView.animate().translationY(0f).start()
        marker.markerShadowView.animate().alpha(0.5f).start()
    }
}
