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

    /**
     * Builds a terminated placeholder state. Only the id and the date are real, and every other
     * field is a default or null.
     */
    fun create(journeyId: String, date: Date): RHState {
        val now = Date()

        return RHState(
            quaneVan = QuaneVan.TERMINATED,
            loadedAt = date,
            checkedAt = now,
            termsUpdatedAt = Date(),
            initialLocation = Location(Point(), null, null),
            journeyId = journeyId,
            stops = listOf(),
            driverEta = null,
            driver = Rider("notImportant"),
            vehicle = null,
            price = null,
            paymentMethod = null,
            chargeCode = null,
            startAt = null,
            endAt = null,
            bookingType = JourneyBookingType.ASAP,
            countryCode = null,
            isAsap = null,
            assets = null,
            isAuctionValid = null,
            termsPendingOfAcceptance = null,
            cancellationReason = null,
            isIdVerificationEnabled = false,
            asInfoSource = UpdateTransport.LOCAL,
            serviceType = ServiceType.Standard,
            startTime = date.time,
            journeyBooking = null,
            rating = null
        )
    }
}
