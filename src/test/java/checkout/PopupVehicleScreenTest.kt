package checkout

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.rows
import journeytest.selectorFromContinue
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyRequestState.RideRequest
import testing.SignedInRider
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset

/**
 * A surged product ordered from the home's vehicle selector: the stand-in prices it higher while more riders than free
 * drivers ask around the pickup, and its popup (the estimate's popup_display) explains the surge before any journey is
 * requested; its button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PopupVehicleScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() {
        rider.backend.journeyRequest.rideRequests.clear()
        rider.close()
    }

    @Test
    fun aSurgedProductOrderedFromTheHomeExplainsItsPriceAndItsButtonClosesIt() {
        // Six requests by the pickup this hour (and the next, should the hour turn) against the three free drivers there.
        val hour = Instant.now().atZone(ZoneOffset.UTC).hour
        repeat(6) { listOf(hour, (hour + 1) % 24).forEach { rider.backend.journeyRequest.rideRequests += RideRequest(40.4168, -3.7038, it) } }
        val home = rider.selectorFromContinue(compose, card = true)
        rider.waitUntil(60_000) { rows(home).isNotEmpty() }
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        val screen = rider.follow(home, PopupVehicleActivity::class.java)
        val texts = screen.awaitText("Prices are higher now", 60_000)
        assertTrue(texts.toString(), texts.any { it.startsWith("More riders than drivers nearby") } && "The price is fixed when you order" in texts)
        assertTrue(rider.backend.journeys.values.none { it.userId == rider.user.id })

        screen.tap("Got it")
        rider.waitUntil(60_000) { screen.isFinishing }
    }
}
