package travel.tracking

import app.map.MapPoint
import io.reactivex.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Location
import routing.DriverMarkerUpdate
import routing.RealtimeInfo
import routing.RoutePair
import routing.RouteWrapper
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Works out the route a driver takes to the rider: the marker moves from where it was drawn to the
 * journey's reported position, heading the reported bearing (else that of the move), and the route
 * ahead is the journey's, from its point nearest to the driver on.
 */
class DriverRouteCalculator {

    fun calculateRoute(routePair: RoutePair): Observable<Pair<RoutePair, DriverMarkerUpdate>> {
        val from = routePair.driverInfo.point
        val to = routePair.riderInfo.point
        val bearing = routePair.riderInfo.bearing ?: bearing(from, to) ?: routePair.driverInfo.bearing ?: 0f
        val route = routePair.riderInfo.route?.let { RouteWrapper(ahead(it.points, to)) }
        val driver = RealtimeInfo(to, bearing, route)
        val update = DriverMarkerUpdate(MapPoint(to), bearing, listOf(Location(to, null, bearing)))
        return Observable.just(RoutePair(routePair.riderInfo, driver) to update)
    }

    /** The first segment without the points before the one nearest to [position]. */
    private fun ahead(segments: List<List<Pair<Double, Double>>>, position: Point): List<List<Pair<Double, Double>>> {
        val first = segments.firstOrNull() ?: return segments
        val nearest = first.indices.minByOrNull { i ->
            val (lat, lng) = first[i]
            (lat - position.latitude) * (lat - position.latitude) + (lng - position.longitude) * (lng - position.longitude)
        } ?: return segments
        return listOf(first.drop(nearest + 1)) + segments.drop(1)
    }

    /** The initial bearing from [from] to [to] in degrees (0..360), or null when they are the same point. */
    private fun bearing(from: Point, to: Point): Float? {
        if (from.latitude == to.latitude && from.longitude == to.longitude) return null
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        return ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
    }
}
