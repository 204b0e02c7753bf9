package routing

import app.map.MapPoint
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Location

/** A route as its segments, each a list of (latitude, longitude) points. */
data class RouteWrapper(val points: List<List<Pair<Double, Double>>>)

/** Where a marker is, its heading, and the route ahead of it when known. */
data class RealtimeInfo(val point: Point, val bearing: Float?, val route: RouteWrapper?) {
    val hasRoute: Boolean get() = route != null
}

/** The journey's reported vehicle position and the driver marker as drawn. */
data class RoutePair(val riderInfo: RealtimeInfo, val driverInfo: RealtimeInfo)

/** A move of the driver's marker: where to, its heading, and the street positions from there on. */
data class DriverMarkerUpdate(val position: MapPoint, val bearing: Float, val routeStreet: List<Location>)
