package profile

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import app.support.route.Route2
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import testing.SignedInRider
import journeytest.StandIn
import java.time.Duration

/**
 * The profile screen: an edited name is saved on the rider; logging out ends the rider's session on the server;
 * deleting the account opens the help centre's deletion page, signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ProfileScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun signOut() = rider.close()

    private fun openProfile(): ProfileActivity {
        val screen = rider.open(ProfileActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction() and hasText("Ana")).fetchSemanticsNodes().isNotEmpty() }
        // Buttons take no tap in the first half second after boot (their click throttle); Robolectric's clock starts at boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return screen
    }

    @Test
    fun anEditedNameIsSavedAndTheScreenCloses() {
        val screen = openProfile()
        compose.onNode(hasSetTextAction() and hasText("Ana")).performTextReplacement("Anabel")
        compose.onNodeWithText("Save").performClick()

        rider.waitUntil { screen.isFinishing }
        assertEquals("Anabel", rider.user.name)
    }

    @Test
    fun loggingOutEndsTheSessionOnTheServer() {
        openProfile()
        compose.onNodeWithText("Log out").performClick()
        compose.onNodeWithTag("pld_logout_button").performClick()

        rider.waitUntil { !rider.backend.sessions.containsKey(standIn.token) }
    }

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    @Test
    fun deletingTheAccountOpensTheHelpCentresDeletionPageSignedIn() {
        val screen = openProfile()
        compose.onNodeWithText("Delete account").performClick()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // The page's progress bar animates for as long as it loads: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val web = rider.open(WebActivity::class.java)
        var page: String? = null
        rider.waitUntil(30_000) { web.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl }.also { page = it } != null }

        val deletion = rider.app.getOrCreateCurrentUserComponent()!!.getSupportUrlBuilder().buildUrl(Route2.DeleteAccountRoute)
        assertTrue(deletion, "/inquiry/delete_account" in deletion)
        assertEquals(deletion, page)
        val code = CookieManager.getInstance().getCookie(page)!!.substringAfter("grant_code=").substringBefore(";")
        assertEquals(rider.user.id, rider.backend.grantCodes[code])
    }
}
