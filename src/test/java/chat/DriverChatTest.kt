/*
 * Takes a signed-in rider from a cleared journey state to the home's pickup sheet and taps its
 * contact button, then checks the backend and the chat client as well as the screen. Each wait
 * gates the next step: the repository must hold the journey before the home opens, and the sheet
 * must show its button before the tap.
 */
package chat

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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration

/**
 * The chat with the driver behind the home's pickup sheet (PickupFragment, ChatSupportPresenter): the sheet hands the
 * chat its journey only as it follows it, after the sheet started, so the journey's chat room is not open yet and the
 * rider reaches the driver through the masked-number call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DriverChatTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("pick up", "driver-1")

    @After
    fun close() = rider.close()

    @Test
    fun withoutAChatRoomThePhoneTapReachesSupportAndTheMaskedCallOpens() {
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        // Clearing before notifying means the wait below passes only once the repository has taken
        // up this journey, not a state left from before.
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is PickupFragment } }
        home.awaitText("Contact the driver", 40_000)

        // Moves the main looper's clock a second on so the tap falls outside the click throttle's
        // early window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Contact the driver")

        val call = rider.follow(home, ContactDriverActivity::class.java)
        call.awaitText("Call Driver 1")
        rider.waitUntil(30_000) { standIn.backend.supportChatEvents.any { it.journeyId == journey.id } }
        // single fails if the tap reported more or fewer than one event for this journey.
        val tap = standIn.backend.supportChatEvents.single { it.journeyId == journey.id }
        assertEquals("chat_phone_tap", tap.name)
        assertTrue(tap.body.get("phone_available").asBoolean)
        // A null room shows the call screen was reached with no chat room open for the journey.
        assertNull(rider.app.getOrCreateCurrentUserComponent()!!.getHermesClient().findChatRoom(journey.id))
    }
}
