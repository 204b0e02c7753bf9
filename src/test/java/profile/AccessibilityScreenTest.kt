/*
 * Opens the accessibility screen through My account, waits for the options list to fill, checks
 * its titles, switches one option on and waits until the test backend holds it for the rider.
 */
package profile

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import com.solvovo.passenger.android.R
import journeytest.openFromMyAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** Setting accessibility needs (My account's Accessibility row): the screen lists the service's options and a switch saves one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AccessibilityScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun switchingAnOptionOnSavesItForTheRider() {
        val screen = rider.openFromMyAccount(compose, "Accessibility", AccessibilityActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.accessibilityOptions)!!
        // Reads only the RecyclerView's currently attached children, and runs again on each poll,
        // so rows bound later are seen.
        fun rows() = (0 until list.childCount).map(list::getChildAt)
        fun titles() = rows().mapNotNull { it.findViewById<TextView>(R.id.accessibilityTitle)?.text?.toString() }
        rider.waitUntil { titles().size == 3 }
        // Compared as sets, so the order in which the service lists the options does not matter.
        assertEquals(setOf("Hearing impairment", "Wheelchair user", "Guide dog"), titles().toSet())

        // single fails unless exactly one row carries that title.
        rows().single { it.findViewById<TextView>(R.id.accessibilityTitle)?.text?.toString() == "Wheelchair user" }.findViewById<SwitchCompat>(R.id.accessibilitySwitch)!!.performClick()

        // The stored set must be exactly this one key, so any other option also being switched on
        // fails the wait.
        rider.waitUntil { rider.backend.accessibility[rider.user.id] == setOf("wheelchair") }
    }
}
