package app.map.driver

import com.cydaza.rider.domain.deviceposition.model.Point

/** Where the driver's marker moves to on the map, and where the car points. */
data class DriverMarkerUpdate(val point: Point, val bearing: Float?)
