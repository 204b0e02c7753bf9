/*
 * Runs a beta build with the App Distribution tester flag and an offered release both set on
 * FirebaseAppDistribution. It opens the home, taps the side menu's beta entry, and follows the
 * started intent into the beta update screen. It then taps Update and waits for exactly one update
 * request. Those settings are set on the class itself, so they outlive the test; close() resets
 * them every time. The screen controller is kept in a field so it is torn down even when an
 * assertion fails partway.
 */
package ixvorix

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import appdistribution.enrollment.BetaStandInRiderApplication
import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.appdistribution.FirebaseAppDistribution
import journeytest.openSideMenu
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
import testing.SignedInRider

/**
 * The beta update from the home of a beta build whose rider is a signed-in tester with a newer
 * release on offer: the side menu shows the beta entry, which opens the beta update screen with
 * that release, and its update button asks App Distribution for the update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = BetaStandInRiderApplication::class)
class IxvoRixActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()
    /**
     * Stays null until the beta screen is built; close() tears the screen down only if the test
     * got that far.
     */
    private var screen: ActivityController<IxvoRixActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        rider.close()
        FirebaseAppDistribution.setTesterSignedIn(false)
        FirebaseAppDistribution.setNewRelease(null)
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so this
     * check can be polled inside waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTestersMenuOpensTheBetaUpdateWhichAsksForTheNewRelease() {
        FirebaseAppDistribution.setTesterSignedIn(true)
        FirebaseAppDistribution.setNewRelease("9.9.0-beta")
        val home = rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)
        rider.waitUntil(30_000) { shown("Beta version") }

        compose.onNodeWithText("Beta version").performClick()
        // The started intent appears only after the tap's work runs; peeking leaves it in place
        // for nextStartedActivity to take.
        rider.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(IxvoRixActivity::class.java.name, opened.component?.className)
        screen = Robolectric.buildActivity(IxvoRixActivity::class.java, opened).setup()
        rider.waitUntil(30_000) { shown("9.9.0-beta") }
        compose.onNodeWithText("Beta update").assertExists()

        compose.onNodeWithText("Update").performClick()
        rider.waitUntil { FirebaseAppDistribution.updates() == 1 }
    }
}
