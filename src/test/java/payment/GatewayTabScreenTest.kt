package payment

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import journeytest.StandIn
import journeytest.openPayments
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider

/**
 * The payment screen as the side menu opens it, with a browser that offers tabs: a gateway chosen among the options
 * opens its page in the browser's tab (AddExternalPaymentMethodGatewayActivity), and the page's return link adds the
 * method. A class of its own: its Compose screen gets no frames after other tests' screens in the same JVM, and
 * surefire gives each class its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w411dp-h891dp")
class GatewayTabScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val wallet = PaymentHandlers.Wallet().also { standIn.backend.wallets[standIn.user.id] = it }

    init {
        val card = PaymentHandlers.Method(standIn.backend.newId(), "spreedly", "visa •••• 4242", "valid")
        wallet.methods.add(card)
        wallet.defaultId = card.id
    }

    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    /** The payment screen as the rider opens it: the home, its avatar, the side menu's "Payment". */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shown(root: View, text: String) = views(root).filter { it is TextView && it.isShown && it.text.toString() == text }

    /** The row that holds the view: the nearest view around it that takes taps. */
    private fun row(view: View): View {
        var target: View = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        return target
    }

    /** A browser that offers tabs, as CustomTabsClient looks for one: the default web page handler with a tabs service. */
    private fun installBrowserWithTabs() {
        val packages = shadowOf(rider.app.packageManager)
        val browser = ComponentName("org.browser", "org.browser.Main")
        val tabs = ComponentName("org.browser", "org.browser.Tabs")
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        packages.addServiceIfNotPresent(tabs)
        packages.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
    }

    @Test
    fun aGatewayChosenWithABrowserAtHandOpensItsPageInATabAndTheReturnLinkAddsIt() {
        installBrowserWithTabs()
        val screen = rider.openPayments(compose)
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Add payment method").isNotEmpty() }
        row(shown(screen.window.decorView, "Add payment method").single()).performClick()
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Mercadopago argentina").isNotEmpty() }

        row(shown(screen.window.decorView, "Mercadopago argentina").single()).performClick()
        var started: ShadowActivity.IntentForResult? = null
        // Starts are kept app-wide: the home's start of the payment screen comes first.
        rider.waitUntil(30_000) {
            shadowOf(screen).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AddExternalPaymentMethodGatewayActivity::class.java.name }?.also { started = it } != null
        }
        // The gateway screen's spinner asks for frames without end: with frames that each move the clock on, setup's
        // idling never ends, so frames come only as the test's waits move the clock.
        ShadowChoreographer.setPaused(true)
        val gateway = Robolectric.buildActivity(AddExternalPaymentMethodGatewayActivity::class.java, started!!.intent).setup()
        var tab: Intent? = null
        // Started intents are kept app-wide: the gateway screen's own start comes first, then the tab.
        rider.waitUntil(30_000) { shadowOf(gateway.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { tab = it } != null }
        assertEquals("org.browser", tab!!.`package`)
        assertEquals("gateway.example", tab!!.data!!.host)

        val agreement = tab!!.data!!.path!!.substringAfter("/agreements/")
        gateway.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("cydaza-gateway://added?code=approved&gateway_type=mercadopago_argentina&mobile_anchor=action&agreement_id=$agreement")))

        rider.waitUntil(30_000) { wallet.methods.any { it.gatewayType == "mercadopago_argentina" } }
        rider.waitUntil(30_000) { gateway.get().isFinishing }
        shadowOf(screen).receiveResult(started!!.intent, shadowOf(gateway.get()).resultCode, shadowOf(gateway.get()).resultIntent)
        rider.waitUntil(30_000) { shown(screen.window.decorView, "visa •••• 4242").isNotEmpty() && shown(screen.window.decorView, "Mercadopago argentina").isNotEmpty() }
        gateway.pause().stop().destroy()
    }
}
