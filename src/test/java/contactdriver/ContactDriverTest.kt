package contactdriver

import android.content.Intent
import android.os.Looper
import app.journey.pickup.PickupFragment
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.presentation.contactdriver.ContactDriverActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyStateHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * Calling the driver from the home: the pickup sheet of the rider's journey has no chat room yet, so "Contact the driver"
 * opens the contact-the-driver screen (ContactDriverActivity), whose call opens the dialer on the masked number the
 * server hands out for the journey's driver (POST rider/api/v1/phone/route), never on the driver's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ContactDriverTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("pick up", "driver-1")

    @After
    fun close() = rider.close()

    @Test
    fun callingFromThePickupSheetDialsTheDriversMaskedNumber() {
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is PickupFragment } }
        home.awaitText("Contact the driver", 40_000)
        val driverPhone = journeys.currentRhState()!!.driver!!.phoneNumber!!

        // The buttons ignore taps in the first half second after the device starts (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Contact the driver")
        val call = rider.follow(home, ContactDriverActivity::class.java)
        call.awaitText("Call Driver 1")
        call.tap("Call")
        rider.waitUntil(30_000) { call.isFinishing }

        val dialer = shadowOf(call).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dialer.action)
        assertEquals("tel:" + JourneyStateHandlers.maskedNumbers.getValue(journey.id to driverPhone), dialer.dataString)
    }
}
