package routing

import app.threading.SchedulersProvider
import distance.DistanceCalculator
import here.HereResource

/**
 * The distance use case that DistanceModule binds (over the calculator and the place at a point).
 * Nothing asks for it yet, so it declares no members.
 */
interface DistanceUseCase

class DistanceUseCaseImpl(
    private val distanceCalculator: DistanceCalculator,
    private val hereResource: HereResource,
    private val threadScheduler: SchedulersProvider,
) : DistanceUseCase
