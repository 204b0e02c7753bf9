/*
 * Helpers that scale markers by camera zoom and animate a marker's turn and move.
 */
package app.map

import app.ui.MarkerAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import kotlin.math.pow

fun getScaleForMap(map: GoogleMap): Float = map.getScaleForCameraZoom()

fun getScaleForCameraZoom(x: Float, a: Float, b: Float, c: Float): Float {
    return ((a * x.pow(2)) + (b * x) + c)
}

fun GoogleMap.getScaleForCameraZoom(): Float {
    // Chosen so that zoom 15 gives a scale of 1: a = 0.9 / 225 = 0.004, and 0.004 × 225 + 0.1 =
    // 1.0, while zoom 0 gives 0.1.
    val quadratic = 0.9f / MapZoomLevel.DEFAULT.level.pow(2)
    return getScaleForCameraZoom(cameraPosition.zoom, quadratic, 0.0f, 0.1f)
}

fun moveMarker(marker: Marker, toPosition: LatLng, toBearing: Float? = null) {
    // The distance is in meters, so moves of 5 m or less leave the marker untouched. Otherwise it
    // first turns to face the target, then moves, then takes the given final bearing if one is
    // passed.
    if (SphericalUtil.computeDistanceBetween(marker.position, toPosition) > 5) {
        MarkerAnimator.rotate(marker, MarkerAnimator.bearingBetween(marker.position, toPosition))
        MarkerAnimator.moveTo(marker, toPosition)
        toBearing?.let { MarkerAnimator.rotate(marker, it) }
    }
}
