package credit

import android.view.View
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.openSideMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider

/** The credit balance and history screen as the home's side menu opens it ("Credit") for a signed-in rider with credit on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class CreditHistoryScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.webView() }

    /** The rider's wallet, with a balance, opened from the side menu's "Credit": the screen once its page has loaded. */
    private fun openCredit(wallet: PaymentHandlers.Wallet): CreditHistoryActivity {
        // The menu lists "Credit" for a rider whose credit is to be shown: one with a balance.
        wallet.creditCents = 1250
        val home = rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Credit")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Credit").performClick()
        // Frames run as the clock moves: the screen's spinner turns until the page has loaded.
        ShadowChoreographer.setPaused(true)

        val screen = rider.follow(home, CreditHistoryActivity::class.java)
        // The compose rule's clock drives the screen's frames (the menu needs the rule): each wait moves it a frame.
        rider.waitUntil(15_000) { compose.mainClock.advanceTimeByFrame(); screen.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        return screen
    }

    @Test
    fun theRidersWalletMovementsPageOpensSignedIn() {
        val wallet = rider.backend.wallets.getOrPut(rider.user.id) { PaymentHandlers.Wallet() }
        val screen = openCredit(wallet)

        val page = shadowOf(screen.window.decorView.webView()!!)
        // The page of the rider's wallet on the host the app talks to (the module joins a host that ends in "/" with "/payment_methods"),
        // with the menu as its source.
        val url = page.lastLoadedUrl
        assertTrue(url, url.startsWith(standIn.server.url) && url.endsWith("/payment_methods/wallet/${wallet.walletId}/?wallet_action=movements&id_type=wallet&currency=EUR&source=menu_access"))
        assertEquals("Bearer ${standIn.token}", page.lastAdditionalHttpHeaders["Authorization"])
    }

    @Test
    fun aPageAskingForARealmChangeGrantCodeOpensWithItsCookie() {
        val screen = openCredit(rider.backend.wallets.getOrPut(rider.user.id) { PaymentHandlers.Wallet() })

        // The wallet page navigates to a page that needs a grant code for the realm change.
        val realmPage = "${standIn.server.url}realm/switch?realm_change_needs_grant_code=true"
        val web = screen.window.decorView.webView()!!
        web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(realmPage)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        rider.waitUntil(15_000) { compose.mainClock.advanceTimeByFrame(); screen.window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl } == realmPage }

        // The page opens with a grant code of the rider's session as its cookie.
        val code = CookieManager.getInstance().getCookie(realmPage).orEmpty().substringAfter("grant_code=").substringBefore(";")
        assertEquals(rider.user.id, rider.backend.grantCodes[code])
    }
}
