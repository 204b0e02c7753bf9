/*
 * Turns a device position Point into a geo Location whose coordinate list holds latitude first,
 * then longitude.
 */
package app.geo

import com.cydaza.rider.domain.deviceposition.model.Point
import geo.Location

object LocationMapper {
    fun toLocation(point: Point): Location = Location(listOf(point.latitude, point.longitude))
}
