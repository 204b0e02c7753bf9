package journey.paused

import android.content.Intent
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
 * The driver paused the journey: the home opens the paused sheet for the rider's paused journey, with the
 * time since the pause and the driver, and its share action shares the journey's address from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PausedSheetTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theHomeShowsThePauseAndTheDriverAndSharesTheTrip() {
        val driver = "driver-${standIn.backend.newId()}"
        val journey = standIn.journey("paused", driver)
        val home = rider.homeShowing(PausedFragment::class, journey.id)
        assertTrue(home.awaitText("Journey paused: 00:", 40_000).contains("Driver ${driver.substringAfterLast('-')}"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(home.getString(R.string.journey_action_share))

        rider.waitUntil(40_000) { shadowOf(home).peekNextStartedActivity() != null }
        val shared = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }
}
