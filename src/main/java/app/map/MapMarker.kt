/*
 * Matches map markers to journey types by tag, and converts stops and points between MapPoint and
 * domain Point.
 */
package app.map

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import com.google.android.gms.maps.model.Marker

fun JourneyMarkerType.mapMarkerMatcher(): (Marker) -> Boolean = { marker ->
    when (this) {
        // Intermediate types match any String tag containing the name; all other types need a tag
        // exactly equal to the name.
        JourneyMarkerType.JourneyNewIntermediate,
        JourneyMarkerType.INTERMEDIATE_STOP -> {
            (marker.tag as? String)?.contains(this.name) == true
        }

        else -> this.name == marker.tag
    }
}

fun Stop.toMapPoint(): MapPoint = MapPoint(point)

fun MapPoint.toPoint(): Point =
    Point(
        latitude,
        longitude,
        9.223372E18f
    )
