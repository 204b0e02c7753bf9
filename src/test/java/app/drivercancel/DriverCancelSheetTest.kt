/*
 * Seeds a "driver cancel" journey with a fresh driver id on the StandIn backend and opens the home
 * on DriverCancelFragment for it. The test taps the return-home button and polls until the backend
 * marks the journey "terminated".
 */
package app.drivercancel

import android.os.Looper
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.homeShowing
import journeytest.tap
import org.junit.After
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
 * The driver cancelled: the home opens the driver-cancel sheet for the rider's journey the driver
 * cancelled, and going home ends the journey on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DriverCancelSheetTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theHomeShowsTheDriversCancelAndReturningHomeEndsTheJourney() {
        val journey = standIn.journey("driver cancel", "driver-${standIn.backend.newId()}")
        val home = rider.homeShowing(DriverCancelFragment::class, journey.id)
        // awaitText waits up to 40 seconds for the title and returns the text, which must also
        // include the order-again label.
        assertTrue(home.awaitText("Your driver cancelled the journey", 40_000).contains("Order again"))
        // Advances the main looper's clock by one second before the tap, as the blacklist sheet
        // test does for its button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(home.getString(R.string.driver_cancel_return_home))

        // Only the backend's state is checked, for up to 40 seconds, because the tap reaches the
        // server asynchronously.
        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "terminated" }
    }
}
