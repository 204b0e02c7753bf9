package app.journey5

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import domain.MeetingPointGroup
import java.util.UUID

/**
 * One place of the journey being set up: the place picked (location), the stop made of it and
 * the meeting points offered there. Its point and address come from the stop when there is one,
 * else from the picked place.
 */
data class NordaVanUILocation(
    val id: String = UUID.randomUUID().toString(),
    val location: SuggestedLocation? = null,
    val stop: Stop? = null,
    val meetingPointInfo: MeetingPointGroup? = null,
    /** Where the rider picked the place (autocomplete or the slider), when known. */
    val source: LocationSource? = null,
) {
    /** A place known only by its point, as a link gives it. */
    constructor(point: Point) : this(
        location = SuggestedLocation(null, null, null, null, point, null, isPrivate = false, isNumerable = false)
    )

    val point: Point?
        get() = stop?.point ?: location?.point

    val address: String?
        get() = stop?.nameOrAddress ?: location?.title

    val isValid: Boolean
        get() = point != null
}
