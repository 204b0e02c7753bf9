package app.maproute

import app.map.RouteAnimator
import com.google.android.gms.maps.model.Polyline

/**
 * Holds a drawn map polyline and its optional animator.
 *
 * @property animator Optional [RouteAnimator] that updates the polyline points over time.
 * @property polyline Polyline representing one route segment on the map.
 */
data class RouteBundle(
    val animator: RouteAnimator?,
    val polyline: Polyline,
)
