package domain

import com.cydaza.rider.domain.deviceposition.model.Point

/** A spot of a hub (an airport, a station) where the driver picks the rider up. */
data class MeetingPoint(val id: String, val name: String, val point: Point)
