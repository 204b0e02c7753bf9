/*
 * Picks a route animation duration: lists of more than 400 points get 4000, and all others,
 * including exactly 400, get 2500.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

fun durationOf(points: List<LatLng>): Long {
    return when {
        points.size > 400 -> COMPLEX_ROUTE_DURATION_THRESHOLD
        else -> NORMAL_ROUTE_DURATION_THRESHOLD
    }
}

private const val NORMAL_ROUTE_DURATION_THRESHOLD = 2500L
private const val COMPLEX_ROUTE_DURATION_THRESHOLD = 4000L
