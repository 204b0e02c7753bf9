/*
 * Builds a synthetic RHState for a given journey id in the TERMINATED state. Required fields are
 * filled with fixed defaults or nulls, and the rider is a fixed "notImportant" value.
 */
package journey

import app.state.QuaneVan
import app.state.ServiceType
import app.state.UpdateTransport
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.state.Rider
import java.util.Date

object RHStateFactory {

    fun create(journeyId: String, date: Date): RHState {
        // startAt and startAtInTimezone use the moment of the call, while createdAt and
        // receivedAtLocalTime come from the date argument. For example, a date of epoch ms 1000
        // gives receivedAtLocalTime 1000, whatever now is.
        val now = Date()

        // The state is marked with LOCAL as its source and ASAP as its start type, with no stops,
        // vehicle, driver or price.
        return RHState(
            name = QuaneVan.TERMINATED,
            createdAt = date,
            startAt = now,
            startAtInTimezone = now,
            location = Location(Point(), null, null),
            journeyId = journeyId,
            stops = listOf(),
            vehicle = null,
            rider = Rider("notImportant"),
            driver = null,
            cancelReason = null,
            price = null,
            legacyStatePaymentMethod = null,
            paymentMethod = null,
            product = null,
            startType = JourneyBookingType.ASAP,
            shareURL = null,
            searchingAt = null,
            searchingUntil = null,
            disclaimer = null,
            displayText = null,
            regionId = null,
            isHotHire = false,
            stateSource = UpdateTransport.LOCAL,
            serviceType = ServiceType.Standard,
            receivedAtLocalTime = date.time,
            isWorkJourney = null,
            stateOob = null
        )
    }
}
