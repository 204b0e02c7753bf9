package app.maproute

import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

/**
 * Every route gets round joints and round caps. A null pattern gives a solid line.
 */
object PolylineOptionsBuilder {

    /**
     * Creates a [PolylineOptions] object with the specified geometry, width, color, and pattern.
     *
     * @param points The list of [LatLng] points that form the polyline.
     * @param width The width of the polyline in screen pixels.
     * @param color The resolved color of the polyline.
     * @param pattern A list of [PatternItem] objects defining the stroke pattern, or `null`
     * for solid line.
     * @return A fully configured [PolylineOptions] instance.
     */
    fun buildPolylineOptions(
        points: List<LatLng>,
        width: Float,
        color: Int,
        pattern: List<PatternItem>?,
    ): PolylineOptions = PolylineOptions()
        .addAll(points)
        .width(width)
        .color(color)
        .jointType(JointType.ROUND)
        .startCap(RoundCap())
        .endCap(RoundCap())
        .pattern(pattern)
}
