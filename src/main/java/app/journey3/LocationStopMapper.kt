package app.journey3

import com.cydaza.rider.domain.journey.Stop
import domain.Location

/** The place at a point as the stop a journey starts from. */
fun Location.toStop(): Stop =
    Stop(name = name, address = address ?: "", point = point, hitAt = null, type = null, route = null, meetingPoint = null, locationId = id)
