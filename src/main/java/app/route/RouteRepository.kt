/*
 * Fetches a route by converting domain points with LocationMapper, sending them with the mode
 * string to the route API, and mapping the response data to a Route.
 */
package app.route

import app.geo.LocationMapper
import app.route.api.RouteApiRequest
import com.cydaza.rider.data.route.RouteApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Single

internal class RouteRepository(
  private val routeApi: RouteApiDefinition
) : RouteApi {

  override fun fetchRoute(points: List<Point>, transportMode: RouteMode): Single<Route> =
    routeApi
        .getRoute(
            RouteApiRequest(points.map { LocationMapper.toLocation(it) }, transportMode.mode)
        )
        .map { response -> response.data.toDomain() }
}
