package app.journey.arrived

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.hermes.presentation.chat.ChatActivity
import com.solvovo.passenger.android.R
import dialogs2.FullBottomSheetDialog
import journeytest.StandIn
import journeytest.assertTheFitMapButtonBringsTheCameraBackOntoThePickupAndTheDriver
import journeytest.awaitText
import journeytest.homeShowing
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import testing.find
import java.time.Duration

/**
 * The driver is waiting at the pickup: the home opens the arrived sheet (ArrivedFragment) by itself for the
 * rider's journey on the stand-in whose driver arrived, with its view model (ConfirmPickupViewModel) from the home's map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ArrivedFragmentTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("arrived", "driver-1")
    private val waiting = Regex("Your driver is waiting: (\\d\\d):(\\d\\d)")

    @After
    fun close() = rider.close()

    private fun home() = rider.homeShowing(ArrivedFragment::class, journey.id)

    /** The seconds the header says the driver has waited. */
    private fun waited(texts: List<String>): Int? =
        texts.firstNotNullOfOrNull { waiting.find(it) }?.groupValues?.let { it[1].toInt() * 60 + it[2].toInt() }

    @Test
    fun theSheetShowsTheDriverAndCountsTheirWait() {
        val home = home()

        val texts = home.awaitText("Your driver is waiting: ", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("Driver 1", "${"driver-1".hashCode() and 0xffff}ABC", "Contact the driver")))
        // The wait counts up as the seconds pass.
        val first = waited(texts)!!
        rider.waitUntil(30_000) { (waited(home.awaitText("Your driver is waiting: ", 1_000)) ?: 0) >= first + 2 }
    }

    @Test
    fun cancellingWhileTheDriverWaitsAsksTheServersCheck() {
        val home = home()
        home.awaitText("Your driver is waiting: ", 40_000)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap(home.getString(R.string.hired_cancel_dialog_cancel_button))
        rider.waitUntil(30_000) {
            (home.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog?)
                ?.dialog?.window?.decorView?.let { "Keep my journey" in StartApp.screenTexts(it) } == true
        }
        val check = home.supportFragmentManager.findFragmentByTag(FullBottomSheetDialog::class.java.name) as FullBottomSheetDialog
        val options = StartApp.screenTexts(check.requireDialog().window!!.decorView)
        // A driver who is already waiting can't be changed: the check offers contacting them, keeping or cancelling.
        assertTrue(options.toString(), options.containsAll(listOf("Contact the driver", "Keep my journey", "Cancel journey")) && "Change driver" !in options)
    }

    /** The sheet opens the journey's chat room with the driver as it starts: contacting the driver opens that chat. */
    @Test
    fun contactingTheDriverOpensTheJourneysChatWhereTheRidersMessageShows() {
        val home = home()
        home.awaitText("Contact the driver", 40_000)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.tap("Contact the driver")
        val chat = rider.follow(home, ChatActivity::class.java)
        chat.requireViewById<EditText>(R.id.editTextChatMessage).setText("Coming down now")
        chat.requireViewById<TextView>(R.id.sendButton).performClick()

        rider.waitUntil(30_000) {
            val list = chat.requireViewById<RecyclerView>(R.id.recyclerViewChatMessages).apply { measure(0, 0); layout(0, 0, 1000, 5000) }
            (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.textViewChatMessage)?.text?.toString() == "Coming down now" }
        }
    }

    /** The rider moved the map away: the fit-map button's tap brings the camera back onto the pickup and the driver. */
    @Test
    fun tappingTheFitMapButtonMovesTheCameraBackOntoThePickupAndTheDriver() {
        val home = home()
        home.awaitText("Your driver is waiting: ", 40_000)
        rider.assertTheFitMapButtonBringsTheCameraBackOntoThePickupAndTheDriver(home)
    }
}
