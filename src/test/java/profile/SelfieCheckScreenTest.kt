package profile

import android.content.Intent
import android.view.View
import app.lannevik.welcome.LanneVikWelcomeFragment
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import com.solvovo.passenger.android.R
import lannevik.LanneVikFailedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import stubserver.SelfieCheckHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * The selfie identity check as the verification navigator opens it: the capture SDK's stand-in can't
 * capture here, so the check's result goes to the server as not verified, the steps shown are
 * published for the check, and the failure page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SelfieCheckScreenTest {

    private val rider = SignedInRider()
    private lateinit var screen: ActivityController<LanneVikActivity>

    @After
    fun signOut() {
        runCatching { screen.pause().stop().destroy() }
        rider.close()
    }

    @Test
    fun aCaptureThatFailsIsSentAsNotVerifiedAndTheFailurePageShows() {
        val intent = Intent(rider.app, LanneVikActivity::class.java)
            .putExtras(LanneVikActivity.createBundle(LanneVikArguments("check-1", null, "region-1", false)))
        screen = Robolectric.buildActivity(LanneVikActivity::class.java, intent).setup()
        val fragments = screen.get().supportFragmentManager
        rider.waitUntil(30_000) { fragments.fragments.any { it is LanneVikWelcomeFragment && it.isResumed } }
        // Buttons take no tap in the first half second after boot (their click throttle).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        screen.get().findViewById<View>(R.id.startVerificationButton)!!.performClick()

        rider.waitUntil(30_000) { fragments.fragments.any { it is LanneVikFailedFragment && it.isResumed } }
        assertEquals(
            listOf(SelfieCheckHandlers.Upload(rider.user.id, "check-1", "not_verified", "external_provider_fail")),
            rider.backend.selfieUploads,
        )
        // The steps shown are published for the check (the failed setup leaves no step done to report).
        val shown = listOf("ONBOARDING:DISPLAY", "UPLOAD_SCREEN:DISPLAY")
        rider.waitUntil(30_000) { shown.all { step -> rider.backend.selfieSteps.any { it.step == step } } }
        assertEquals(
            shown.map { SelfieCheckHandlers.Step(rider.user.id, "check-1", it) },
            shown.map { step -> rider.backend.selfieSteps.first { it.step == step } },
        )
    }
}
