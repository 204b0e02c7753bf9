package assets

import app.route.Route
import app.route.RouteApi
import com.cydaza.movo.domain.asset.Asset
import io.reactivex.Observable
import position.GetDevicePositionUseCase
import routing.RouteMode

/** The walking route from the rider to a vehicle, and its minutes. */
interface AssetWalkingRouteUpdates {
    fun getUpdates(asset: Asset): Observable<Route>
}

/** Asks the route service for the walk from the rider's position to the vehicle, once each is known. */
class AssetWalkingRouteUpdatesImpl(
    private val routeApi: RouteApi,
    private val devicePosition: GetDevicePositionUseCase,
) : AssetWalkingRouteUpdates {
    override fun getUpdates(asset: Asset): Observable<Route> {
        val destination = asset.point ?: return io.reactivex.Observable.empty()
        return devicePosition.getDevicePosition(100f).take(1)
            .flatMapSingle { origin -> routeApi.fetchRoute(listOf(origin, destination), RouteMode.WALKING) }
    }
}
