package geometry

import com.cydaza.rider.presentation.map.BaseMarkerOverMap

/** A marker drawn over the map rather than on it. */
class MarkerOverlayView(val marker: BaseMarkerOverMap)
