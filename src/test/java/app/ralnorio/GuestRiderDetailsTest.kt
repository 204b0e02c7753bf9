package app.ralnorio

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.journey.guestriders.RiderSelectorBottomSheetFragment
import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.rows
import journeytest.selectorFromContinue
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import java.time.Duration

/**
 * Booking for someone else from the journey setup: its rider chip ("Ride for me") opens the rider selector, whose
 * "Add a rider" opens the guest's details (RalnoRioDetailsActivity), where the rider enters a name and a Spanish number
 * (the stand-in's default prefix); confirming keeps the guest, back on the setup the selector offers the guest, and the
 * journey ordered carries the guest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class GuestRiderDetailsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun aGuestAddedFromTheRiderSelectorIsRequestedForTheJourney() {
        // The Compose screens' effects run on the test clock, which waitForIdle advances.
        fun shows(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        val home = rider.selectorFromContinue(compose, card = true, onSetup = { home ->
            fun selector() = home.supportFragmentManager.fragments.filterIsInstance<RiderSelectorBottomSheetFragment>()
                .lastOrNull { it.isResumed && it.view != null }?.requireDialog()?.window?.decorView
            fun selectorShows(text: String) = compose.waitForIdle().let { selector()?.let { text in StartApp.screenTexts(it) } == true }
            // The setup's rider chip opens the selector.
            compose.onNodeWithText("Ride for me").performClick()
            rider.waitUntil(30_000) { selectorShows("Add a rider") }
            selector()!!.tap("Add a rider")

            val details = rider.follow(home, RalnoRioDetailsActivity::class.java)
            rider.waitUntil(30_000) { shows("+34") }
            compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("gdr_name_input_field")), useUnmergedTree = true).performTextInput("Lucia")
            compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("gdr_phone_view")), useUnmergedTree = true).performTextInput("612345678")
            compose.onNodeWithText("Confirm rider").performClick()
            rider.waitUntil(30_000) { compose.waitForIdle(); details.isFinishing }

            // Back on the setup (the details give no result), the selector shows again with the guest, who is picked.
            shadowOf(home).receiveResult(details.intent, Activity.RESULT_CANCELED, null)
            rider.waitUntil(30_000) { selectorShows("Lucia") }
            selector()!!.tap("Lucia")
        })
        rider.waitUntil(30_000) { rows(home).isNotEmpty() }
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        fun requested() = standIn.server.received.lastOrNull { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") && it.bearer() == standIn.token }
        rider.waitUntil(30_000) { requested() != null }
        assertEquals("""{"name":"Lucia","prefix":"34","phone_number":"612345678"}""", requested()!!.json().get("guest_rider").toString())
    }
}
