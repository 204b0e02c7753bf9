/*
 * Opens the service onboarding screen for one service type, with steps the stub server serves, and
 * taps its button. The test then expects the server to have recorded acceptance of that service's
 * terms while the activity finishes.
 */
package onboarding

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.state.ServiceType
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import injection.ralrolor.OnboardingSource
import journeytest.StandIn
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** A service's onboarding before its first use: the backend's steps, and confirming accepts its terms. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ServiceOnboardingTest {

    /**
     * Empty rule, because Robolectric builds the activity directly and the rule only reaches its
     * Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn().apply {
        // Stored before the rider signs in and before the screen is built, so the first fetch
        // already finds it; the entry is keyed by the service type string.
        backend.onboardings["asset_sharing"] = mapOf(
            "service_type" to "asset_sharing",
            "title" to "Scooters near you",
            "items" to listOf(mapOf("title" to "Scan the code", "description" to "Unlock it from the app", "image" to "https://img.example/scan.png")),
            "tos_field" to mapOf("title" to "I accept the <tos>", "items" to listOf(mapOf("key" to "tos", "display" to "https://terms.example", "replacement" to "terms"))),
            "button_text" to "Start riding",
        )
    }
    private val rider = SignedInRider(standIn)
    /**
     * Only a controller here: the activity is not created until the test calls setup.
     */
    private val screen = Robolectric.buildActivity(
        RalroLorActivity::class.java,
        Intent(rider.app, RalroLorActivity::class.java)
            .putExtras(RalroLorActivity.buildArguments(ServiceType.MibeNix, OnboardingSource.CATEGORY_BAR_TAP))
    )

    @After
    fun signOut() {
        // Runs even when the test fails; the screen is destroyed first, then the signed-in rider
        // is closed.
        screen.pause().stop().destroy()
        rider.close()
    }

    @Test
    fun confirmingTheOnboardingAcceptsTheServiceTerms() {
        val activity = screen.setup().get()
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Scooters near you").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Scan the code").assertExists()
        // App buttons take no taps in their first half second (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        compose.onNodeWithText("Start riding").performClick()

        // Both must hold: terms recorded for this user and the activity finishing after the
        // confirmation.
        rider.waitUntil(30_000) { rider.backend.acceptedTerms[rider.user.id].orEmpty().isNotEmpty() && activity.isFinishing }
        // Exactly this one service's terms, and no others.
        assertEquals(setOf("asset_sharing"), rider.backend.acceptedTerms[rider.user.id])
    }
}
