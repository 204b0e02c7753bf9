package safety

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertTrue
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

/** The safety centre as the side menu opens it for a signed-in rider: its list, its settings, its tools and the profile photo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SafetyScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
    private val rider = StandIn().also { it.signIn(app) }
    private lateinit var screen: ActivityController<SafetyActivity>

    @After
    fun close() {
        runCatching { screen.pause().stop().destroy() }
        RiderApplication.clearUsers(app)
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!shown(text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun theCentreListsSettingsToolsAndTheServersEntriesAndOpensTheSettings() {
        screen = Robolectric.buildActivity(SafetyActivity::class.java).setup()

        waitFor("Community guidelines")
        assertTrue(shown("Safety settings"))
        assertTrue(shown("Safety tools"))
        assertTrue(shown("Travel safely"))

        compose.onNodeWithText("Safety settings").performClick()
        waitFor("Profile photo")
        assertTrue(shown("Trusted contact"))
    }

    @Test
    fun theToolsListTheEmergencyAndShareToolsAndAToolOpensItsPage() {
        screen = Robolectric.buildActivity(SafetyActivity::class.java).setup()
        waitFor("Safety tools")

        compose.onNodeWithText("Safety tools").performClick()
        waitFor("Share trip status")
        assertTrue(shown("Contact emergency services"))

        compose.onNodeWithText("Share trip status").performClick()
        waitFor("Share your journey")
        assertTrue(shown("I understand"))
    }

    @Test
    fun aRiderWithoutAPhotoIsOfferedToAddOne() {
        screen = Robolectric.buildActivity(SafetyActivity::class.java).setup()
        waitFor("Safety settings")
        compose.onNodeWithText("Safety settings").performClick()
        waitFor("Profile photo")

        compose.onNodeWithText("Profile photo").performClick()
        waitFor("Add a profile photo")
        assertTrue(shown("Add photo"))
    }
}
