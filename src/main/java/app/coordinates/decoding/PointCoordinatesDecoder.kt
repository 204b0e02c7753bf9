package app.coordinates.decoding

import com.cydaza.rider.domain.deviceposition.model.Point

/** The point of a [latitude, longitude] list that PointCoordinatesEncoder made. */
object PointCoordinatesDecoder {
    fun decode(coordinates: List<Double>): Point = Point(coordinates, 0f)
}
