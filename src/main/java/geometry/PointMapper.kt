/*
 * Turns a domain Point into a pair, latitude first, then longitude.
 */
package geometry

import com.cydaza.rider.domain.deviceposition.model.Point

object PointMapper {
    fun toPair(point: Point): Pair<Double, Double> = point.latitude to point.longitude
}
