package app.journey10

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.cydaza.hermes.presentation.chat.ChatActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import dialogs2.FullBottomSheetDialog
import driverdetail.DriverDetailDialog
import driverprofile.PublicDriverProfileDialog
import journeytest.StandIn
import journeytest.assertTheFitMapButtonBringsTheCameraBackOntoThePickupAndTheDriver
import journeytest.awaitText
import journeytest.homeShowing
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyStateHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * A driver is on the way: the home opens the hired sheet (HiredFragment) by itself for the rider's journey
 * on the stand-in whose driver is hired, with its view model and the driver's profile from the home's view-model map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HiredFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("hired", "driver-1")

    @After
    fun close() {
        rider.close()
    }

    private fun home() = rider.homeShowing(HiredFragment::class, journey.id)

    @Test
    fun theSheetShowsTheEtaTheDriverAndTheCarAndSharesTheTrip() {
        val home = home()

        val texts = home.awaitText("Arrives in 2 min", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your driver is on the way", "Arrives in 2 min", "Driver 1", "${"driver-1".hashCode() and 0xffff}ABC")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Sedan") })

        home.tap("Share trip status")
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }

    /** Once the map is loaded the sheet draws the pickup and the driver; the fit-map button brings the moved camera back onto them. */
    @Test
    fun theMapShowsThePickupAndTheDriverAndTheFitMapButtonMovesTheCameraBackOntoThem() {
        val home = home()
        home.awaitText("Your driver is on the way", 40_000)
        rider.assertTheFitMapButtonBringsTheCameraBackOntoThePickupAndTheDriver(home)
    }

    @Test
    fun tappingTheDriverShowsTheirPhotoAndOpensTheirPublicProfile() {
        val home = home()
        home.awaitText("Driver 1", 40_000)

        compose.onNodeWithContentDescription("Driver 1").performClick()
        rider.waitUntil(timeoutMs = 30_000) {
            val photo = home.supportFragmentManager.findFragmentByTag(DriverDetailDialog::class.java.name) as DriverDetailDialog?
            photo?.dialog?.window?.decorView?.let { StartApp.screenTexts(it).containsAll(listOf("Driver 1", "Close")) } == true
        }
        home.tap("Driver 1")

        val dialog = home.supportFragmentManager.findFragmentByTag(PublicDriverProfileDialog::class.java.name) as PublicDriverProfileDialog
        val journeys = standIn.backend.journeys.values.count { it.driverId == "driver-1" }
        rider.waitUntil(timeoutMs = 30_000) {
            // The dialog's Compose runs on the rule's clock: a frame of it recomposes what the view model now holds.
            compose.mainClock.advanceTimeByFrame()
            StartApp.screenTexts(dialog.requireDialog().window!!.decorView).containsAll(listOf("Driver 1", "4.9", journeys.toString()))
        }
    }

    /** The journey was requested with the rider's card at its price: the sheet shows both, and contacting the driver opens the journey's chat. */
    @Test
    fun contactingTheDriverOpensTheJourneysChatAndTheSheetShowsThePayment() {
        JourneyStateHandlers.details[journey.id] = JourneyStateHandlers.Details(paymentMethod = mapOf("title" to "Mastercard 1881"), priceCents = 519)
        val home = home()

        val texts = home.awaitText("Contact the driver", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("Mastercard 1881", "Estimated price", "5.19 €")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Contact the driver")
        rider.follow(home, ChatActivity::class.java)
    }

    /** The sheet's cancel, as the rider taps it: the server's check (rider_cancel_check) in a sheet over the home. */
    private fun cancelCheck(home: LormeRiaActivity): android.view.View {
        home.awaitText("Your driver is on the way", 40_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(home.getString(R.string.hired_cancel_dialog_cancel_button))
        rider.waitUntil(30_000) {
            (home.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog?)
                ?.dialog?.window?.decorView?.let { "Cancel journey" in StartApp.screenTexts(it) } == true
        }
        return (home.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog).requireDialog().window!!.decorView
    }

    @Test
    fun cancellingShowsTheServersCheckAndCancelsTheJourney() {
        val check = cancelCheck(home())
        val options = StartApp.screenTexts(check)
        assertTrue(options.toString(), "Your driver is on the way" in options)
        assertEquals(options.toString(), listOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey"),
            options.filter { it in setOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey") })
        check.tap("Cancel journey")

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "rider cancel" }
    }

    /** "Contact the driver" in the cancel check opens the journey's chat and leaves the journey on. */
    @Test
    fun contactingTheDriverFromTheCancelCheckOpensTheJourneysChat() {
        val home = home()
        cancelCheck(home).tap("Contact the driver")

        rider.follow(home, ChatActivity::class.java)
        assertEquals("hired", standIn.backend.journeys.getValue(journey.id).state)
    }

    /** "Request a different driver" (POST …/actions/change_driver): the journey goes to the next free driver. */
    @Test
    fun changingTheDriverFromTheCancelCheckHandsTheJourneyToAFreeDriver() {
        val free = "driver-${standIn.backend.newId()}"
        standIn.backend.drivers.add(0, free)
        try {
            cancelCheck(home()).tap("Change driver")

            rider.waitUntil(40_000) { journey.driverId == free }
        } finally {
            standIn.backend.drivers.remove(free)
        }
    }
}
