/*
 * Drives adding a trusted contact through SafetyActivity, launched directly with
 * Robolectric.buildActivity after a StandIn rider is signed in on the application. The test taps
 * through safety settings, "Trusted contact" and "Add contact", then fills the form fields located
 * by test tag. It first checks that a phone of 12345 with no email does not reach the backend. It
 * then adds an email and waits until backend.trustedContacts holds the entry. close tears down the
 * activity controller and clears the app's users.
 */
package safety

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import java.time.Duration

/** The trusted contact, as the safety centre's settings open it: a rider without one adds one (save stays disabled until the form is valid), and the server keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class TrustedContactTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
    private val rider = StandIn().also { it.signIn(app) }
    private lateinit var screen: ActivityController<SafetyActivity>

    @After
    fun close() {
        // screen is lateinit. If a test fails before assigning it, the access throws, and
        // runCatching keeps that from hiding the real failure and from skipping the user cleanup.
        runCatching { screen.pause().stop().destroy() }
        // Clears the signed-in users so the next test starts from its own sign-in.
        RiderApplication.clearUsers(app)
    }

    /**
     * Polls for up to thirty seconds and returns without failing on timeout; callers assert
     * afterwards.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun waitFor(text: String) {
        // Searches the unmerged tree so texts inside merged containers such as buttons are found.
        waitUntil { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // Fails with the text as message if the wait timed out.
        compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().assertExists(text)
    }

    /** Taps once time has passed (the buttons ignore taps closer than half a second). */
    private fun tap(node: SemanticsNodeInteraction) {
        // Advances looper time by a second and runs anything due before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        node.performClick()
    }

    private fun type(field: String, text: String) =
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag(field)), useUnmergedTree = true).performTextInput(text)

    @Test
    fun aRiderAddsATrustedContactAndTheServerKeepsIt() {
        screen = Robolectric.buildActivity(SafetyActivity::class.java).setup()
        waitFor("Safety settings")
        tap(compose.onNodeWithText("Safety settings"))
        waitFor("Trusted contact")
        tap(compose.onNodeWithText("Trusted contact"))
        waitFor("Add contact")

        tap(compose.onNodeWithText("Add contact"))
        waitFor("Save contact")
        type("safety_trusted_contact_detail_name_input_field", "Luis")
        // A phone too short to be valid leaves save disabled, and a tap on it saves nothing.
        type("safety_trusted_contact_detail_phone_input_field", "12345")
        tap(compose.onNodeWithTag("safety_trusted_contact_detail_save_button"))
        // Two seconds of real and looper time pass, long enough for a save, had one been sent, to
        // reach the backend before the null check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
        assertEquals(null, rider.backend.trustedContacts[rider.user.id])
        // Adding an email with the same five-digit phone is what lets the next save go through.
        type("safety_trusted_contact_detail_email_input_field", "luis@mail.test")
        tap(compose.onNodeWithTag("safety_trusted_contact_detail_save_button"))

        waitUntil { rider.backend.trustedContacts[rider.user.id] != null }
        // mobileCountryCode is left out of the comparison because the test never types one. The
        // other three fields must match exactly.
        assertEquals(mapOf("name" to "Luis", "mobileNumber" to "12345", "email" to "luis@mail.test"), rider.backend.trustedContacts[rider.user.id]?.filterKeys { it != "mobileCountryCode" })
    }
}
