package location

import com.cydaza.rider.domain.journey.Stop

/** The place a stop stands for, as a saved place takes it (the stop's location id as its id). */
object StopToLocationMapper {
    fun map(stop: Stop): Location =
        Location(stop.locationId, stop.name, stop.address, null, null, null, null, null, null, stop.type, stop.point, false, false, null)
}
