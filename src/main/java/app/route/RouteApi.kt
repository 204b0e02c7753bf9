/*
 * Fetches, as a Single, the Route through given points for a transport mode.
 */
package app.route

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Single
import routing.RouteMode

interface RouteApi {
    fun fetchRoute(points: List<Point>, transportMode: RouteMode): Single<Route>
}
