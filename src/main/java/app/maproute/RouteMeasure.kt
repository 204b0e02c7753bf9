package app.maproute

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/**
 * Utilities for measuring and slicing a polyline (list of [LatLng]).
 *
 * The functions here are pure and operate only on geographic coordinates.
 * Imp: This object uses [SphericalUtil] which assumes a spherical Earth.
 */
object RouteMeasure {

    /**
     * Computes cumulative distances along a route.
     *
     * @param points Route vertices (must be in drawing order).
     * @return A pair of:
     *         - `Float`: total route length in meters.
     *         - `List<Float>`: distances from the start up to each vertex
     *           (same index order as [points]).
     *
     * @sample Example
     * ```
     * val points = listOf(LatLng(0.0, 0.0), LatLng(0.0, 0.1))
     * val (total, acc) = computeCumulativeDistances(points)
     * ```
     */
    fun computeCumulativeDistances(points: List<LatLng>): Pair<Float, List<Float>> = when {
        // Fewer than two points give total 0 and the list [0]. An empty input therefore returns
        // one distance for zero points.
        points.size < 2 -> 0f to listOf(0f)
        else -> {
            var total = 0f
            // Starts with 0 for the first vertex and adds one entry per later vertex, so acc has
            // as many entries as points. For example, three vertices 1000 m apart give total 2000
            // and [0, 1000, 2000].
            val acc = mutableListOf(0f)
            // reduce is used only to walk consecutive pairs; its return value is discarded.
            points.reduce { previous, next ->
                total += distanceBetween(previous, next)
                acc += total
                next
            }
            total to acc
        }
    }

    /**
     * Concatenates multiple [routes] into a single route without duplicating the joining
     * vertex when a junction exists.
     *
     * If the last point of route[i] equals the first point of route[i+1], the duplicate
     * first point of the next route is removed.
     *
     * @param routes A list of routes, each a list of `(lat, lng)` pairs.
     * @return A single route as a list of `(lat, lng)` pairs.
     *
     * @sample Example
     * ```
     * val r1 = listOf(0.0 to 0.0, 0.0 to 0.1)
     * val r2 = listOf(0.0 to 0.1, 0.0 to 0.2)
     * val joined = joinRoutes(listOf(r1, r2)) // [A,B,C]
     * ```
     */
    fun joinRoutes(
        routes: List<List<Pair<Double, Double>>>,
    ): List<Pair<Double, Double>> = mutableListOf<Pair<Double, Double>>().apply {
        // Junctions are matched by exact pair equality. Empty routes before any points are
        // skipped, and an empty route after points have been added adds nothing.
        // For example, r1 and r2 in the sample share (0.0, 0.1), which
        // gives three points.
        routes.forEach { currentRoute ->
            when {
                isEmpty() -> addAll(currentRoute)
                last() != currentRoute.firstOrNull() -> addAll(currentRoute)
                else -> addAll(currentRoute.drop(1))
            }
        }
    }

    /**
     * Returns the metric distance (in meters) between two geographic points.
     *
     * @param from First point (latitude/longitude).
     * @param to Second point (latitude/longitude).
     * @return Distance in meters.
     *
     * @sample Example
     * ```
     * val d = distanceBetween(LatLng(0.0, 0.0), LatLng(0.0, 0.1))
     * ```
     */
    fun distanceBetween(from: LatLng, to: LatLng): Float = SphericalUtil.computeDistanceBetween(
        /* from = */
        from,
        /* to = */
        to,
    ).toFloat()

    /**
     * Linearly interpolates (spherically) between two points by [fraction] in `[0, 1]`.
     *
     * @param from Start point.
     * @param to End point.
     * @param fraction Interpolation fraction in `[0, 1]` (0 => [from], 1 => [to]).
     * @return The interpolated point.
     *
     *
     * @sample Example
     * ```
     * val mid = interpolatePoint(LatLng(0.0,0.0), LatLng(0.0,1.0), 0.5f)
     * ```
     */
    fun interpolatePoint(from: LatLng, to: LatLng, fraction: Float): LatLng = SphericalUtil.interpolate(
        /* from = */
        from,
        /* to = */
        to,
        /* fraction = */
        fraction.toDouble(),
    )

    /**
     * Truncates [points] so that the returned list ends at the given distance along the
     * route. If the cut lies inside a segment, the last point is a spherical interpolation
     * between the two vertices that straddle the cut.
     *
     * @param points Route vertices (same list used to compute [accDistances]).
     * @param accDistances Cumulative distances from the start to each vertex (same index order
     *                     as [points]).
     * @param upToDistance target length (meters) to keep from the start.
     * @return A new list of vertices that ends at the point `upToDistance` meters from the
     *         origin.
     *
     *
     * @sample Example
     * ```
     * val points = listOf(LatLng(0.0,0.0), LatLng(0.0,0.1), LatLng(0.0,0.2))
     * val acc = listOf(0f, 1_000f, 2_000f)
     * val cutPoints = truncateRoute(points, acc, 1_500f)
     * ```
     */
    fun truncateRoute(
        points: List<LatLng>,
        accDistances: List<Float>,
        upToDistance: Float,
    ): List<LatLng> {
        // Gives the last vertex strictly before the cut, or 0 when the cut is at or before the
        // start. With acc [0, 1000, 2000], 1500 gives 1 and 1000 gives 0.
        val indexToReach = accDistances
            .indexOfLast { it < upToDistance }
            .coerceAtLeast(0)

        val interpolatedPoint = when (indexToReach) {
            points.size - 1 -> null
            else -> {
                val cursor = points[indexToReach]
                val next = if (points.size == 1) points[0] else points[indexToReach + 1]
                val segmentTotalDistance = distanceBetween(from = cursor, to = next)
                // Clamped so a cut before the start yields fraction 0, which is the first vertex.
                // For example, 1500 - 1000 = 500 m over a 1000 m segment gives 0.5.
                val traveled = (upToDistance - accDistances[indexToReach]).coerceAtLeast(0f)
                val segmentFraction = if (segmentTotalDistance > 0f) traveled / segmentTotalDistance else 0f
                interpolatePoint(from = cursor, to = next, fraction = segmentFraction)
            }
        }

        // Keeps vertices 0 to indexToReach inclusive and then appends the cut point. A cut of 1500
        // gives [A, B, midpoint of B–C]. A cut exactly at 1000 gives [A, B] with B at fraction 1.
        val points = points.subList(
            fromIndex = 0,
            toIndex = indexToReach + 1,
        )

        return when (interpolatedPoint) {
            null -> points
            else -> points + interpolatedPoint
        }
    }
}
