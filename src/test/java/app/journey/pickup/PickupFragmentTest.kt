package app.journey.pickup

import android.content.Intent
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rider's journey in its pickup state: the home opens the pickup sheet (PickupFragment) by itself for the
 * rider's journey on the stand-in, with its presenter (JourneyPickupPresenter) from the home's view-model map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PickupFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("pick up", "driver-1")

    @After
    fun close() = rider.close()

    private fun home() = rider.homeShowing(PickupFragment::class, journey.id)

    @Test
    fun theSheetShowsTheDriverOnTheWayAndTheirCarAndSharesTheTrip() {
        val home = home()

        val texts = home.awaitText("Driver 1", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("Driver 1", "${"driver-1".hashCode() and 0xffff}ABC", "Safety")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Sedan") })

        home.tap("Share trip status")
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }

    /** The home binds the sheet: from then on its header follows the journey, here the driver's time to the pickup. */
    @Test
    fun theHeaderShowsWhenTheDriverReachesThePickup() {
        val home = home()

        val arrival = Regex("Pickup at (\\d\\d:\\d\\d .+)")
        val shown = home.awaitText("Pickup at ", 40_000).firstNotNullOf { arrival.find(it) }.groupValues[1]
        val inEighty = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(System.currentTimeMillis() + 80_000))
        val inSeventy = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(System.currentTimeMillis() + 70_000))
        assertTrue(shown, shown == inEighty || shown == inSeventy)
    }
}
