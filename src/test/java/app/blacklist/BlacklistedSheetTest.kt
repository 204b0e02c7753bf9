package app.blacklist

import android.os.Looper
import com.cydaza.rider.web.WebActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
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
import stubserver.BlacklistHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * A blacklisted rider: the home shows the blacklist sheet with the server's message, and
 * its contact button opens the support team's contact form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class BlacklistedSheetTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theRiderSeesTheReasonAndOpensTheContactForm() {
        standIn.backend.blacklisted[standIn.user.id] = BlacklistHandlers.Blacklisting(
            "unpaid", "Your account is blocked", "You have journeys left to pay.", "https://support.test/form")
        val home = rider.homeShowing(UserBlacklistedInfoFragment::class)
        assertTrue(home.awaitText("You have journeys left to pay.", 40_000).contains("Your account is blocked"))
        // The sheet's button takes a tap half a second after the last (ClickThrottle), counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = home.supportFragmentManager.fragments.single { it is UserBlacklistedInfoFragment }
        sheet.requireView().tap(home.getString(R.string.user_blacklisted_info_contact_button))

        rider.waitUntil(40_000) { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(WebActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
