package app.view

import android.location.Location
import com.cydaza.rider.domain.deviceposition.model.Point
import kotlin.math.abs
import kotlin.math.cos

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

    /**
     * How far the line from [from] to [to] runs north-south, from 0 (due east or west) to 2 (due
     * north or south): the sheet covers the map's bottom, so such a line needs more room around it.
     */
    fun bearingFactor(from: Point, to: Point): Double {
        val results = FloatArray(2)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return 2 * abs(cos(Math.toRadians(results[1].toDouble())))
    }
}
