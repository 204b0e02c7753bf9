package support

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.web.WebActivity
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import start.StandInRiderApplication
import start.StartApp

/**
 * Links that support sends the rider, tapped in another app (DeepLinkRouter's parsers): /call opens
 * the dialer with its number, /open_url opens the page in the app with the rider signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SupportLinksTest {

    private val rider = StandIn().also { it.signIn(ApplicationProvider.getApplicationContext<StandInRiderApplication>()) }

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    @Test
    fun aCallLinkOpensTheDialerWithItsNumber() {
        StartApp.launchFromLink("cydaza:///call?tel=${Uri.encode("+34900100200")}")

        val dialer = StartApp.handedOut.single()
        assertEquals(Intent.ACTION_DIAL to "tel:+34900100200", dialer.action to dialer.dataString)
    }

    @Test
    fun anOpenUrlLinkOpensThePageInTheAppSignedIn() {
        val page = "${rider.server.url}pricing"
        // The page's progress bar animates for as long as it loads: frames run as the clock moves.
        ShadowChoreographer.setPaused(true)
        val screen = StartApp.launchFromLink("cydaza:///open_url?url=${Uri.encode(page)}&title=Pricing")

        assertEquals(WebActivity::class.java, screen.javaClass)
        assertEquals(page, shadowOf(screen.window.decorView.webView()).lastLoadedUrl)
        val code = CookieManager.getInstance().getCookie(page)!!.substringAfter("grant_code=").substringBefore(";")
        assertEquals(rider.user.id, rider.backend.grantCodes[code])
    }
}
