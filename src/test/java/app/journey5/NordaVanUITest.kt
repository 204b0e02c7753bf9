/*
 * Checks NordaVanUI's derived values from hand-built states: the ordered stop list, the expiry of
 * a checkout estimate at a given time, and the price-limit check, which combines the checkout's
 * radius with the pickup's distance.
 */
package app.journey5

import app.journey.state2.NavigationSource
import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the journey being set up: its stops, the estimate's expiry and the price limit. */
class NordaVanUITest {

    /**
     * Every stop shares one position and starts with no type, so any type seen later is set by
     * NordaVanUI.
     */
    private fun stop(name: String, contact: Contact? = null) =
        Stop(name, null, Point(1.0, 2.0, 5f), null, type = null, route = null, meetingPoint = null, contact = contact)

    @Test
    fun stopsRunPickUpIntermediatesDropOffAndTakeTheirPositionsType() {
        // The second intermediate has no stop and is left out, leaving three stops.
        val ui = NordaVanUI(
            origin = NordaVanUILocation(stop = stop("a")),
            intermediateStops = listOf(NordaVanUILocation(stop = stop("b")), NordaVanUILocation()),
            destination = NordaVanUILocation(stop = stop("c")),
        )

        assertEquals(listOf("a", "b", "c"), ui.stops.map { it.name })
        assertEquals(listOf(Stop.Type.PICK_UP, Stop.Type.INTERMEDIATE, Stop.Type.DROP_OFF), ui.stops.map { it.type })
        assertEquals("a", ui.originAddress)
    }

    @Test
    fun anEstimateExpiresOnlyAfterItsTimeToLive() {
        val received = Date(1_000_000L)
        val ui = NordaVanUI(
            builderScreenStates = hashMapOf(
                NavigationSource.Journey.Builder.Checkout to
                    NordaVanEvent.Checkout(estimationTTLInSeconds = 300, estimationReceivedAt = received),
            ),
        )

        // A 300-second TTL received at 1,000,000 ms lasts until 1,300,000 ms: at exactly that
        // moment the estimate is not expired, and one millisecond later it is.
        assertFalse(ui.isExpired(Date(received.time + 300_000L)))
        assertTrue(ui.isExpired(Date(received.time + 300_001L)))
        // Without a checkout state there is no estimate, so it never counts as expired.
        assertFalse(NordaVanUI().isExpired(Date()))
    }

    @Test
    fun thePriceLimitIsExceededOnlyBeyondAPositiveRadius() {
        fun ui(radius: Int, distance: Double) = NordaVanUI(
            builderScreenStates = hashMapOf(
                NavigationSource.Journey.Builder.Checkout to NordaVanEvent.Checkout(keepEstimationRadio = radius),
                NavigationSource.Journey.Builder.ConfirmPickup to
                    NordaVanEvent.ConfirmPickup(PickupReason.LOW_ACCURACY, distanceFromSelectedLocationInMt = distance),
            ),
        )

        // A 100 m radius is exceeded by 150 m but not by exactly 100 m; a radius of 0 turns the
        // check off even at 150 m.
        assertTrue(ui(100, 150.0).hasExceededPriceLimit())
        assertFalse(ui(100, 100.0).hasExceededPriceLimit())
        assertFalse(ui(0, 150.0).hasExceededPriceLimit())
    }
}
