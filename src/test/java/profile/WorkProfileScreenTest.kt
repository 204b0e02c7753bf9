package profile

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import com.cydaza.rider.web.WebActivity
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.BackendState
import testing.SignedInRider

/**
 * The work profile, as the side menu's entry opens it (MenuNavigator.onStartupFlow): a rider who
 * has one lands on its overview, which shows what the server holds for them; for a rider without
 * one it is created first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class WorkProfileScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private lateinit var rider: SignedInRider

    @After
    fun signOut() = rider.close()

    private fun awaitText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theOverviewShowsTheRidersWorkProfileAndItsHelpOpensSignedIn() {
        standIn.user.workProfile = BackendState.WorkProfile(invoiceAddressName = "Cydaza Business SL")
        rider = SignedInRider(standIn)
        val screen = rider.open(WorkProfileActivity::class.java)
        awaitText("Cydaza Business SL")
        compose.onNodeWithText(rider.user.email).assertExists()

        compose.onNodeWithText("Contact us", substring = true).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val page = rider.app.getOrCreateCurrentUserComponent()!!.viewStateReader().consumeState<WebViewState>(WebViewEvents::class)!!
        assertTrue(page.url, "/inquiry/r_c4b_account_management" in page.url && page.authenticated)
    }

    @Test
    fun aRiderWithoutOneGetsItCreatedAndLandsOnItsOverview() {
        rider = SignedInRider(standIn)
        val intent = Intent(rider.app, WorkProfileActivity::class.java).putExtras(WorkProfileActivity.createBundle(true))
        val screen = Robolectric.buildActivity(WorkProfileActivity::class.java, intent).setup()
        try {
            awaitText("Add your company's tax details")
            assertTrue(standIn.user.workProfile != null)
            compose.onNodeWithText(rider.user.email).assertExists()
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
