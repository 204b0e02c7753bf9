package app.walking

import app.route.Route
import app.route.RouteApi
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import position.GetDevicePositionUseCase
import routing.RouteMode

/** Asks the route service for the walk from each position of the rider to [point]; a failed lookup is a failed result. */
class WalkingRouteUseCaseImpl(
    private val routeApi: RouteApi,
    private val devicePosition: GetDevicePositionUseCase,
) : WalkingRouteUseCase {
    override fun getRoute(point: Point): Observable<Result<Route>> =
        devicePosition.getDevicePosition(100f).flatMapSingle { origin ->
            routeApi.fetchRoute(listOf(origin, point), RouteMode.WALKING)
                .map { Result.success(it) }
                .onErrorReturn { Result.failure(it) }
        }
}
