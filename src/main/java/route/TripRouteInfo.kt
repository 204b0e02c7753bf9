package route

import app.route.RouteApi
import distance.DistanceCalculator
import location.DevicePositionResource

/**
 * The trip's route info that CounterOfferModule binds (over the device's position, the routes and
 * the distance calculator). Nothing asks it anything yet, so it declares no members.
 */
interface TripRouteInfo

class TripRouteInfoImpl(
    private val devicePositionResource: DevicePositionResource,
    private val routeResource: RouteApi,
    private val distanceCalculator: DistanceCalculator,
) : TripRouteInfo
