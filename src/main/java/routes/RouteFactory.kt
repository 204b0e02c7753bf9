package routes

import com.cydaza.rider.domain.deviceposition.model.Point

/** A route to draw on the map: its points or its encoded path, in a colour. */
data class RoutePolyline(val points: List<Point>?, val encodedRoute: String?, val colorRes: Int)

object RouteFactory {
    fun fromPoints(points: List<Point>, colorRes: Int) = RoutePolyline(points, null, colorRes)

    fun fromEncodedRoute(encodedRoute: String, secondaryColorRes: Int, colorRes: Int) =
        listOf(RoutePolyline(null, encodedRoute, secondaryColorRes), RoutePolyline(null, encodedRoute, colorRes))
}
