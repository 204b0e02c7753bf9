/*
 * Requests a journey through getJourneyResource on the signed-in component and checks what the
 * backend holds afterwards: the journey's state, and stop coordinates in request order. A second
 * request made while the first is under way must fail with the server's message, and nothing may
 * be stored under the second id.
 */
package createjourney

import app.state.ServiceType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import journey.JourneyBookingType
import journey.NordaVan
import journey.NordaVanError
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyStateHandlers
import testing.SignedInRider

/**
 * Requesting the journey set up, through the journey-creation use case of the signed-in graph
 * (the one the price and pickup confirmations end in): the server creates it searching a driver,
 * with the rider's stops; a second request while it is under way is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class CreateJourneyTest {

    @Test
    fun theRequestedJourneyIsCreatedOnTheServerWithItsStops() {
        val standIn = StandIn()
        val rider = SignedInRider(standIn)
        // The same resource serves both requests, so the second one meets the journey the first
        // one left under way.
        val creation = rider.app.getOrCreateCurrentUserComponent()!!.getJourneyResource()
        val pickup = Stop("Pickup", "Gran Via 1", Point(40.4203, -3.7058), null, type = Stop.PICK_UP, route = null, meetingPoint = null)
        val dropOff = Stop("Museum", "Paseo del Prado 8", Point(40.4138, -3.6921), null, type = Stop.DROP_OFF, route = null, meetingPoint = null)
        // The two requests differ only in their id, so the refusal can come only from the journey
        // already under way.
        fun request(id: String) = NordaVan(
            id, JourneyBookingType.ASAP, null, "lite", null, 0, listOf(pickup, dropOff), null, null, emptyList(), null,
            ServiceType.Standard, false, null, null, null, confirmedOrigin = true,
        )

        val journey = creation.createJourneyRequest(request("journey-1")).blockingFirst()

        assertEquals("journey-1", journey.id)
        // "hire" is the state the server gives a journey that is searching for a driver.
        assertEquals("hire", standIn.backend.journeys.getValue("journey-1").state)
        assertEquals(listOf(40.4203 to -3.7058, 40.4138 to -3.6921),
            JourneyStateHandlers.details.getValue("journey-1").stops.map { it.latitude to it.longitude })
        // The error arrives wrapped, and the NordaVanError sits in its cause.
        val refused = runCatching { creation.createJourneyRequest(request("journey-2")).blockingFirst() }.exceptionOrNull()?.cause
        assertEquals("You already have a journey under way", (refused as NordaVanError.MessageError).errorMessage)
        // The refused id is absent from the backend's journeys.
        assertEquals(null, standIn.backend.journeys["journey-2"])
        rider.close()
    }
}
