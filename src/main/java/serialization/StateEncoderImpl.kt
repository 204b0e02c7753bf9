/*
 * Turns an encoded polyline string into points, rebuilding each latitude and longitude as a
 * running sum of decoded deltas.
 */
package serialization

import com.cydaza.rider.domain.deviceposition.model.Point
import encoder.StateEncoder

/**
 * Decodes routes in the encoded polyline format (5 decimal places, zig-zag deltas in 5-bit
 * chunks offset by 63).
 */
class StateEncoderImpl : StateEncoder {

    override fun decode(encoded: String): List<Point>? {
        val points = mutableListOf<Point>()
        var index = 0
        var latitude = 0
        var longitude = 0
        while (index < encoded.length) {
            val deltas = IntArray(2)
            for (axis in 0..1) {
                var shift = 0
                var result = 0
                do {
                    // If the string ends before a value's last chunk, the whole string is invalid.
                    if (index >= encoded.length) return null
                    val chunk = encoded[index++].code - 63
                    if (chunk < 0) return null
                    result = result or ((chunk and 0x1f) shl shift)
                    shift += 5
                } while (chunk >= 0x20)
                // Zig-zag decoding turns an odd result negative: result 3 gives -2, and result 4
                // gives 2.
                deltas[axis] = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            }
            latitude += deltas[0]
            longitude += deltas[1]
            // The sums are in units of 1e-5 degrees, so 3850000 becomes 38.5. The third value is
            // always 0.
            points.add(Point(latitude / 1e5, longitude / 1e5, 0f))
        }
        return points
    }
}
