/*
 * Holds a latitude/longitude pair, defaulting to 0.0, built from a domain Point and convertible to
 * a Google Maps LatLng.
 */
package app.map

import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.android.gms.maps.model.LatLng

data class MapPoint(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) {
    constructor(point: Point) : this(point.latitude, point.longitude)

    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}
