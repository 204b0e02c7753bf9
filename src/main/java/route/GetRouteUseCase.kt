/*
 * Fetches a driving route through the given points as a Single, making the request on the IO
 * scheduler and delivering the result on the main one.
 */
package route

import app.route.Route
import app.route.RouteApi
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Single
import routing.RouteMode

/** The driving route through the given points, fetched from the routes API. */
interface GetRouteUseCase {
    operator fun invoke(points: List<Point>): Single<Route>
}

class GetRouteUseCaseImpl(
    private val routeResource: RouteApi,
    private val threadScheduler: SchedulersProvider
) : GetRouteUseCase {
    /**
     * The mode is always DRIVING, and an error from fetchRoute also reaches the subscriber on the
     * main scheduler.
     */
    override fun invoke(points: List<Point>): Single<Route> =
        routeResource.fetchRoute(points, RouteMode.DRIVING)
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
