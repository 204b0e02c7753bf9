package journeydistance

import distance.DistanceCalculator
import location.DevicePositionResource

/**
 * The journey distance calculator that LormeRiaModule binds (over the device's position and the
 * distance calculator). Nothing asks it anything yet, so it declares no members.
 */
interface JourneyDistanceCalculator

class JourneyDistanceCalculatorImpl(
    private val resource: DevicePositionResource,
    private val distanceCalculator: DistanceCalculator,
) : JourneyDistanceCalculator
