package profile

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import com.cydaza.rider.presentation.my_account.AccountRow
import com.cydaza.rider.presentation.my_account.MyAccountViewModel
import journeytest.openMyAccount
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The My account hub, from the home's side menu, greets the rider and lists the account's sections, less those the server's
 * account menu hides (read from the screen's view model: its list rows are not laid out here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class MyAccountScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider().apply { backend.hiddenMenuItems[user.id] = mutableSetOf("places") }

    @After
    fun signOut() = rider.close()

    @Test
    fun theSectionsShowLessThoseTheServerHides() {
        val screen = rider.openMyAccount(compose)
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Hello, Ana")).fetchSemanticsNodes().isNotEmpty() }

        val rows = ViewModelProvider(screen, screen.viewModelFactory)[MyAccountViewModel::class.java].state.rows
        assertTrue(rows.toString(), AccountRow.DataRow in rows)
        assertFalse(rows.toString(), AccountRow.PlacesRow in rows)
    }
}
