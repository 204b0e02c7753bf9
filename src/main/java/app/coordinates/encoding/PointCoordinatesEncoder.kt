package app.coordinates.encoding

import com.cydaza.rider.domain.deviceposition.model.Point

/** A point as its [latitude, longitude] list, to keep it as text; null if a coordinate is not a number. */
object PointCoordinatesEncoder {
    fun encode(point: Point): List<Double>? = point.toList().takeIf { coordinates -> coordinates.all { it.isFinite() } }
}
