package polyline

import com.cydaza.rider.domain.deviceposition.model.Point

/**
 * Reads a route sent as an encoded polyline.
 */
interface PolylineEncoder {
    /** The route's points; null when the text is no valid polyline. */
    fun decode(encoded: String): List<Point>?
}
