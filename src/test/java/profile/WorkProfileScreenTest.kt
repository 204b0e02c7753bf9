package profile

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.BackendState
import testing.SignedInRider

/**
 * The work profile of a rider who has one opens on its overview (the side menu's entry:
 * MenuNavigator.onStartupFlow(false), edit mode), which shows what the server holds for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class WorkProfileScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider(StandIn().apply { user.workProfile = BackendState.WorkProfile(invoiceAddressName = "Cydaza Business SL") })

    @After
    fun signOut() = rider.close()

    @Test
    fun theOverviewShowsTheRidersWorkProfileAndItsHelpOpensSignedIn() {
        val screen = rider.open(WorkProfileActivity::class.java)
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Cydaza Business SL").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(rider.user.email).assertExists()

        compose.onNodeWithText("Contact us", substring = true).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val page = rider.app.getOrCreateCurrentUserComponent()!!.viewStateReader().consumeState<WebViewState>(WebViewEvents::class)!!
        assertTrue(page.url, "/inquiry/r_c4b_account_management" in page.url && page.authenticated)
    }
}
