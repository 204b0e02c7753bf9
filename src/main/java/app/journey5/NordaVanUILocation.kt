package app.journey5

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import domain.Location
import domain.MeetingPointGroup
import java.util.UUID

/**
 * One place of the journey being set up: the place picked (location) and the stop made of it.
 * Its point and address come from the stop when there is one, else from the location.
 */
data class NordaVanUILocation(
    val id: String = UUID.randomUUID().toString(),
    val location: Location? = null,
    val stop: Stop? = null,
) {
    val point: Point?
        get() = stop?.point ?: location?.point

    val address: String?
        get() = stop?.address ?: location?.address

    val isValid: Boolean
        get() = point != null

    val meetingPointInfo: MeetingPointGroup?
        get() = location?.hub
}
