package app.noshow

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
 * The rider did not show up: the home opens the no-show sheet for the rider's journey in "no show",
 * and its "Understood" ends the journey on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NoShowSheetTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theHomeShowsTheNoShowAndUnderstoodEndsTheJourney() {
        // The driver id embeds a fresh backend id, so each run uses its own driver.
        val journey = standIn.journey("no show", "driver-${standIn.backend.newId()}")
        val home = rider.homeShowing(NoShowFragment::class, journey.id)
        val title = home.getString(R.string.view_journey_infobox_no_show_title)
        assertTrue(home.awaitText(title, 40_000).contains(home.getString(R.string.view_journey_infobox_no_show_message)))
        // The main looper's clock is advanced one second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(home.getString(R.string.view_journey_infobox_no_show_action_undestood))

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "terminated" }
    }
}
