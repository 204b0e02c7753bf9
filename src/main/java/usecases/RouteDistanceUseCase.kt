package usecases

import app.mibenix.MibeNixConfigurationSource
import app.threading.SchedulersProvider
import deviceposition.DevicePositionResource
import distance.DistanceCalculator
import app.route.RouteApi as RouteRepository

/**
 * The route distance use case that MapModule binds (over the asset-sharing configuration, the
 * device's position, the routes and the distance calculator). Nothing asks it anything yet, so it
 * declares no members.
 */
interface RouteDistanceUseCase

class RouteDistanceUseCaseImpl(
    private val mibeNixConfigurationResource: MibeNixConfigurationSource,
    private val devicePositionResource: DevicePositionResource,
    private val routeResource: RouteRepository,
    private val distanceCalculator: DistanceCalculator,
    private val threadScheduler: SchedulersProvider,
) : RouteDistanceUseCase
