/*
 * Builds the verification navigator from LormeRiaModule over an ActivityNavigator2 hosted by a
 * bare AppCompatActivity. Each test then checks the activities the navigator started, using
 * Robolectric's record of started intents. The fields are created in order: the user component
 * needs the signed-in rider first, and the navigator needs both the host and the user component.
 * Each test ends by tearing down the host and closing the rider.
 */
package home

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.ActivityNavigator2
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.cydaza.rider.presentation.lannevik.LanneVikActivity
import com.cydaza.rider.presentation.lannevik.LanneVikArguments
import com.cydaza.rider.presentation.states.injector.LormeRiaModule
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The verification navigator the home's LormeRiaModule builds: a journey that asks for the rider's
 * identity opens the verifier's page (clearing the back stack) or the selfie check with its arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class VerificationNavigatorTest {

    private val rider = SignedInRider()
    /**
     * setup() drives the host through create, start and resume, so the intents it starts are
     * recorded on its shadow.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val user = rider.app.getOrCreateCurrentUserComponent()!!
    private val navigator = LormeRiaModule().providesViewStateNavigator(
        ActivityNavigator2(host.get(), user.getAppLinkSaver(), user.getViewStateStore()),
        user.viewStateWriter()
    )

    @After
    fun close() {
        host.pause().stop().destroy()
        rider.close()
    }

    @Test
    fun theVerifiersPageOpensWithTheUserAgentItAsksFor() {
        val page = "https://verify.example.com/session/2"
        navigator.openVerificationWebView(page, "VerifierAgent/2.0")

        assertTrue(host.get().isFinishing)
        // The intent the navigator started is replayed to build the verification screen itself, so
        // its WebView can be inspected.
        val screen = Robolectric.buildActivity(IdVerificationActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        val web = screen.get().findViewById<WebView>(R.id.webView)!!
        // The page loads after setup returns, so the URL is polled for up to 60 seconds before it
        // is read.
        rider.waitUntil(60_000) { shadowOf(web).lastLoadedUrl != null }
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertEquals("VerifierAgent/2.0", shadowOf(web).lastAdditionalHttpHeaders["User-Agent"])
        // This screen was built inside the test, so it is torn down here; close() handles only the
        // host.
        screen.pause().stop().destroy()
    }

    @Test
    fun theSelfieCheckOpensWithItsArguments() {
        navigator.openLanneVik("check-1", null, "region-1", true)

        val started = shadowOf(host.get()).nextStartedActivity
        // The intent only names the activity to start, so its component's class name is compared.
        assertEquals(LanneVikActivity::class.java.name, started.component!!.className)
        assertEquals(
            LanneVikArguments("check-1", null, "region-1", true),
            started.extras!!.getParcelable<LanneVikArguments>("arguments")
        )
    }
}
