package profile

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.lannevik.welcome.LanneVikWelcomeFragment
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.solvovo.passenger.android.R
import journeytest.orderFromTheHome
import lannevik.LanneVikFailedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import stubserver.RefinementsHandlers.IdentityCheck
import stubserver.SelfieCheckHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * The selfie identity check, as a journey ordered from the home opens it for a rider the server asks for a selfie:
 * the capture SDK's stand-in can't capture here, so the check's result goes to the server as not verified, the steps
 * shown are published for the check, and the failure page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SelfieCheckScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider().apply { backend.identityChecks[user.id] = IdentityCheck.SELFIE }

    @After
    fun signOut() = rider.close()

    @Test
    fun aCaptureThatFailsIsSentAsNotVerifiedAndTheFailurePageShows() {
        val screen = rider.orderFromTheHome(compose, LanneVikActivity::class.java)
        val check = "selfie-${rider.user.id}"
        val fragments = screen.supportFragmentManager
        rider.waitUntil(30_000) { fragments.fragments.any { it is LanneVikWelcomeFragment && it.isResumed } }
        // Buttons take no tap in the first half second after boot (their click throttle).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        screen.findViewById<View>(R.id.startVerificationButton)!!.performClick()

        rider.waitUntil(30_000) { fragments.fragments.any { it is LanneVikFailedFragment && it.isResumed } }
        assertEquals(
            listOf(SelfieCheckHandlers.Upload(rider.user.id, check, "not_verified", "external_provider_fail")),
            rider.backend.selfieUploads,
        )
        // The steps shown are published for the check (the failed setup leaves no step done to report).
        val shown = listOf("ONBOARDING:DISPLAY", "UPLOAD_SCREEN:DISPLAY")
        rider.waitUntil(30_000) { shown.all { step -> rider.backend.selfieSteps.any { it.step == step } } }
        assertEquals(
            shown.map { SelfieCheckHandlers.Step(rider.user.id, check, it) },
            shown.map { step -> rider.backend.selfieSteps.first { it.step == step } },
        )
    }
}
