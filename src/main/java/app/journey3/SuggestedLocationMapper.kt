/*
 * Converts a suggested location into a Stop only when it has coordinates, and returns null
 * otherwise. A missing subtitle becomes an empty address.
 */
package app.journey3

import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.suggestion.SuggestedLocation

fun SuggestedLocation.toStop(): Stop? =
        if (hasLatLng()) {
            Stop(name = title, address = subtitle ?: "", point = point!!, hitAt = null, type = null, route = null, meetingPoint = null, locationId = locationIdentifier)
        } else {
            null
        }
