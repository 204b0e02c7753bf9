package app.maproute

import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import kotlinx.collections.immutable.toImmutableList

/**
 * Every segment built here holds an ImmutableList, so one point list can be shared by several
 * segments.
 */
object RouteSegmentFactory {
    /**
     * Decodes an encoded polyline string into a static [RouteSegment].
     *
     * @param encodedRoute The encoded polyline string.
     * @param color The color of the segment.
     * @return A [RouteSegment] built from the decoded points (non-animated).
     */
    fun encodedRouteToSegment(encodedRoute: String, color: Int): RouteSegment =
        RouteSegment(
            points = PolyUtil.decode(encodedRoute).toImmutableList(),
            animated = false,
            color = color,
        )

    /**
     * Converts a list of [Point] into a static [RouteSegment].
     *
     * @param points The raw point list to render.
     * @param color The color of the segment.
     * @return A [RouteSegment] constructed from [points] (non-animated).
     */
    fun pointsToSegment(points: List<Point>, color: Int): RouteSegment =
        RouteSegment(
            points = points.map { LatLng(it.latitude, it.longitude) }.toImmutableList(),
            animated = false,
            color = color,
        )

    /**
     * Each pair is read as (latitude, longitude), and swapping the order moves every point. This
     * is the only builder here that can return a single animated segment; it is static by default.
     */
    fun pairsToSegment(
        points: List<Pair<Double, Double>>,
        animated: Boolean = false,
        color: Int,
    ): RouteSegment =
        RouteSegment(
            points = points.map { LatLng(it.first, it.second) }.toImmutableList(),
            animated = animated,
            color = color,
        )

    /**
     * Splits an encoded polyline into two segments:
     *  1) A full, static route rendered with [backColor].
     *  2) An animated overlay rendered with [frontColor].
     *
     * The same decoded route is used for both segments.
     *
     * @param encodedRoute The encoded polyline string.
     * @param backColor The color to use for the static background route.
     * @param frontColor The color to use for the animated foreground route.
     * @return A list containing the background and animated foreground [RouteSegment]s.
     */
    fun encodedRouteToSegments(
        encodedRoute: String,
        backColor: Int,
        frontColor: Int,
    ): List<RouteSegment> {
        // Decoded once, and both segments share the same list so they always trace identical
        // geometry. An empty encoded string decodes to no points, and RouteRenderer.setRoutes
        // drops such segments.
        val full = PolyUtil.decode(encodedRoute).toImmutableList()
        // The order matters: RouteRenderer adds polylines in list order, so the animated overlay
        // is added after the background.
        return listOf(
            // Background
            RouteSegment(
                points = full,
                animated = false,
                color = backColor,
            ),
            // Animated overlay
            RouteSegment(
                points = full,
                animated = true,
                color = frontColor,
            ),
        )
    }

    /**
     * Builds two segments from a coordinate pair list:
     *  1) A static background.
     *  2) An animated foreground.
     *
     * @param points Coordinate pairs as (latitude, longitude).
     * @param backColor The color to use for the static background the route.
     * @param frontColor The color to use for the animated foreground the segment.
     * @return A list containing the background and animated foreground [RouteSegment]s.
     */
    fun pairsToSegments(
        points: List<Pair<Double, Double>>,
        backColor: Int,
        frontColor: Int,
    ): List<RouteSegment> {
        // The same shared list as in encodedRouteToSegments. Pairs are (latitude, longitude).
        val full = points.map { LatLng(it.first, it.second) }.toImmutableList()
        return listOf(
            // Background
            RouteSegment(
                points = full,
                animated = false,
                color = backColor,
            ),
            // Animated overlay
            RouteSegment(
                points = full,
                animated = true,
                color = frontColor,
            ),
        )
    }
}
