package support

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.destination.AppDestination
import app.support.route.Route2
import app.webview2.WebViewModel
import app.webview2.WebViewState
import com.cydaza.rider.web.WebActivity
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import start.StandInRiderApplication
import java.time.Duration

/**
 * The help centre (the HELP destination, as the deep link router opens it for a signed-in rider:
 * the app's help URL, authenticated) and the links its pages hold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HelpCentreTest {

    private val rider = StandIn()

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /** Opens the help centre and waits for its page: returns the screen and the page's URL. */
    private fun openHelpCentre(): Pair<Activity, String?> {
        val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
        rider.signIn(app)
        val user = app.getOrCreateCurrentUserComponent()!!
        val help = user.getSupportUrlBuilder().buildUrl(Route2.DefaultRoute)
        user.viewStateWriter().saveState(AppDestination.WEB.stateViewClass, WebViewState(help, null, authenticated = true))

        // Frames run as the clock moves: the page's progress bar animates for as long as it loads.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        var page: String? = null
        val end = System.currentTimeMillis() + 15_000
        while (page == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            page = screen.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl }
        }
        return screen to page
    }

    @Test
    fun theHelpCentreOpensSignedInWithTheRidersGrantCode() {
        val (_, page) = openHelpCentre()

        assertEquals("${rider.server.url}support?scope=rider", page)
        val code = CookieManager.getInstance().getCookie(page)!!.substringAfter("grant_code=").substringBefore(";")
        assertEquals(rider.user.id, rider.backend.grantCodes[code])
    }

    @Test
    fun aPhoneLinkOnAHelpPageOpensTheDialerWithItsNumber() {
        val (screen, _) = openHelpCentre()
        // The page's web view client asks the screen's view model about each link the rider taps.
        val page = ViewModelProvider(screen as WebActivity, screen.viewModelFactory)[WebViewModel::class.java]

        assertTrue(page.shouldOverrideUrl("tel://+34900100200"))
        val dialer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+34900100200", dialer.action to dialer.dataString)
    }
}
