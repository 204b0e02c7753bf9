package profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.support.route.Route2
import app.webview2.WebViewEvents
import app.webview2.WebViewState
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
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import testing.SignedInRider
import journeytest.StandIn
import journeytest.openFromMyAccount
import java.time.Duration

/**
 * The profile screen (My account's Personal information row): a refused name shows its error, an edited name and email are saved on the rider; logging out ends the rider's session on the server;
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
        val screen = rider.openFromMyAccount(compose, "Personal information", ProfileActivity::class.java)
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction() and hasText("Ana")).fetchSemanticsNodes().isNotEmpty() }
        // Buttons take no tap in the first half second after boot (their click throttle); Robolectric's clock starts at boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return screen
    }

    /** An empty name is refused: its error shows under it and the name can be corrected; then a good name and email save. */
    @Test
    fun aRefusedNameShowsItsErrorThenAnEditedNameAndEmailAreSavedAndTheScreenCloses() {
        val screen = openProfile()
        compose.onNode(hasSetTextAction() and hasText("Ana")).performTextReplacement("")
        compose.onNodeWithText("Save").performClick()
        rider.waitUntil { compose.onAllNodesWithText("The name is required").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Ana", rider.user.name)

        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Anabel")
        compose.onNode(hasSetTextAction() and hasText(rider.user.email)).performTextReplacement("anabel-${rider.user.id}@mail.test")
        // Save takes no second tap within its click throttle's half second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("Save").performClick()

        rider.waitUntil { screen.isFinishing }
        assertEquals("Anabel" to "anabel-${rider.user.id}@mail.test", rider.user.name to rider.user.email)
    }

    @Test
    fun loggingOutEndsTheSessionOnTheServer() {
        openProfile()
        compose.onNodeWithText("Log out").performClick()
        compose.onNodeWithTag("pld_logout_button").performClick()

        rider.waitUntil { !rider.backend.sessions.containsKey(standIn.token) }
    }

    @Test
    fun deletingTheAccountOpensTheHelpCentresDeletionPageSignedIn() {
        val screen = openProfile()
        compose.onNodeWithText("Delete account").performClick()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // What the web screen opens (HelpCentreTest: a page so handed on loads signed in).
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val page = user.viewStateReader().consumeState<WebViewState>(WebViewEvents::class)!!
        val deletion = user.getSupportUrlBuilder().buildUrl(Route2.DeleteAccountRoute)
        assertTrue(deletion, "/inquiry/delete_account" in deletion)
        assertEquals(deletion to true, page.url to page.authenticated)
    }
}
