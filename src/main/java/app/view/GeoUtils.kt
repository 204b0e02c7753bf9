package app.view

import android.location.Location
import com.cydaza.rider.domain.deviceposition.model.Point

/** Distances between points on the map, in meters. */
object GeoUtils {

    /** Whether [from] and [to] are more than [distance] meters apart. */
    fun isFarFrom(from: Point, to: Point, distance: Double): Boolean {
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0] > distance
    }

    /** The distance between [from] and [to] in meters. */
    fun distanceBetween(from: Point, to: Point): Double {
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[0].toDouble()
    }
}
