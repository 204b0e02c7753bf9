/*
 * Turns the API's stop model into the domain state Stop.
 */
package stop

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop

typealias StopApiModel = rider.state.StopApiModel

/**
 * A missing changedDuringJourney counts as false. Route and meeting point are always left null,
 * and the point's third value is 0f.
 */
fun StopApiModel.toStop() = Stop(
    name = name,
    address = address,
    point = Point(point.latitude, point.longitude, 0f),
    hitAt = hitAt,
    type = type,
    route = null,
    meetingPoint = null,
    eta = eta,
    changedDuringJourney = changedDuringJourney == true,
)
