package app.walking

import app.route.Route
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** The rider's walking route to [point], again as the rider moves; a failed lookup is a failed result. */
interface WalkingRouteUseCase {
    fun getRoute(point: Point): Observable<Result<Route>>
}
