package app.walking

import app.route.Route
import be0.r_2
import com.cydaza.rider.domain.deviceposition.model.Point

/** The rider's walking route to [point], again as the rider moves; a failed lookup is a failed result. */
interface WalkingRouteUseCase {
    fun getRoute(point: Point): r_2<Result<Route>>
}
