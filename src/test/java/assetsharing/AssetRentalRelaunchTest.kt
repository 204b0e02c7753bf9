package assetsharing

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.beldalin.MibeNixRatingFragment
import app.mivevel.MibeNixStopConfirmationFragment
import asset.journey.paused.MibeNixPausedFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.awaitText
import journeytest.locatedAt
import journeytest.online
import journeytest.tap
import mibenix.running.MibeNixRunningFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StandInRiderApplication
import start.StartApp
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import java.time.Duration
import java.util.Date
import kotlin.reflect.KClass

/** A shared car's ride under way when the app is launched again: the home finds it and shows its riding sheet by
 * itself, and the rider ends the ride there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AssetRentalRelaunchTest {

    private val rider = SignedInRider()
    private val car = AssetSharingHandlers.Asset(rider.backend.newId(), "car", "wible", 40.4171, -3.7031, 90, "WB1234")

    @After
    fun close() {
        rider.close()
        rider.backend.assets.remove(car)
        rider.backend.assetJourneys.values.removeIf { it.userId == rider.user.id }
    }

    @Test
    fun aRideUnderWayShowsItsRidingSheetWhenTheAppIsLaunchedFromTheIconAndEndsThere() {
        // The rider started a car's ride before the app was closed; the rider stands by the car, online.
        rider.backend.assets.add(car)
        val ride = AssetSharingHandlers.Journey(rider.backend.newId(), rider.user.id, car, "started").apply { startedAt = Date() }
        rider.backend.assetJourneys[ride.id] = ride
        rider.locatedAt(40.417, -3.703, 10f)
        rider.online()

        // The launch from the icon: the splash hands on to the home, which shows the ride's riding sheet.
        val home = StartApp.launchFromIcon() as LormeRiaActivity
        val riding = home.sheet(MibeNixRunningFragment::class)
        val texts = home.awaitText("Riding for", 30_000)
        assertTrue("Riding for" in texts && "Wible" in texts)

        // The rider ends it there: "Pause" and its confirmation pause the car; the paused sheet's "Finish ride" opens the
        // stop confirmation, whose finish stops the ride on the stand-in.
        riding.findViewById<View>(R.id.pauseButton)!!.performClick()
        var pause: DialogFragment? = null
        rider.waitUntil(30_000) {
            pause = home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstOrNull { d -> d.dialog?.window?.decorView?.let { "Pause the ride?" in StartApp.screenTexts(it) } == true }
            pause != null
        }
        pause!!.requireDialog().window!!.decorView.tap("Pause")
        rider.waitUntil(60_000) { ride.state == "paused" }
        // The paused sheet takes "Finish ride" once it has the journey, which it shows under its title first.
        val paused = home.sheet(MibeNixPausedFragment::class)
        rider.waitUntil(30_000) { paused.findViewById<TextView>(R.id.timeTitle)!!.text.isNotEmpty() }
        paused.findViewById<View>(R.id.finishButton)!!.performClick()
        home.sheet(MibeNixStopConfirmationFragment::class).findViewById<View>(R.id.finishButton)!!.performClick()
        rider.waitUntil(60_000) { ride.state == "stopped" }
        home.sheet(MibeNixRatingFragment::class)
    }

    private fun LormeRiaActivity.sheet(sheet: KClass<out Fragment>): View {
        rider.waitUntil(60_000) { supportFragmentManager.fragments.any { sheet.isInstance(it) && it.isResumed } }
        // The sheet's buttons take taps once its first frames are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return supportFragmentManager.fragments.last { sheet.isInstance(it) && it.isResumed }.requireView()
    }
}
