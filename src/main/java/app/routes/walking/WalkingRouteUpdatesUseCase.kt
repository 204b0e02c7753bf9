package app.routes.walking

import app.route.Route
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** The walk from the rider's position to [point], again as the rider moves; each result the route or why it failed. */
interface WalkingRouteUpdatesUseCase {
    fun execute(point: Point): Observable<Result<Route>>
}
