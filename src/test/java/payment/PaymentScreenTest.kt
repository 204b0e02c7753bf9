package payment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.ui.dialog.ConfirmationCancelDialog
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.solvovo.passenger.android.R
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity
import com.cydaza.rider.web.WebActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import journeytest.openPayments
import org.junit.Rule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import popupdisplay.PopupDisplayDialogFragment
import popupdisplay.PopupDisplayView
import start.StandInRiderApplication
import start.StartApp
import stubserver.PaymentHandlers
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import journeytest.StandIn

/**
 * The payment screen as the home's side menu opens it (PaymentActivity with no view state, its graph the
 * hand-written DaggerPaymentActivityComponent): the rider's methods from the stand-in are listed,
 * a tapped one becomes the default, and one removed in edit mode leaves the wallet and the list.
 * "Add payment method" lists the options the stand-in offers; cash, chosen there, is added directly;
 * a gateway with a page opens it in the screen when no browser offers tabs, and the rider's answer there adds it;
 * a card typed on the card form goes to the card vault, is registered and listed, or, when its bank asks for
 * strong customer authentication, is added once the 3DS2 SDK fingerprinted the device (and is not when the SDK's
 * challenge fails: the card form shows its SCA error); a card option's popup
 * (PopupDisplayDialogFragment) opens from its link on the card form.
 */
@RunWith(PaymentScreenTest.Runner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w411dp-h891dp")
class PaymentScreenTest {

    /**
     * Robolectric's runner, leaving `Build.VERSION_CODES` as Android builds it: the 3DS2 SDK reads each of its
     * public fields as a static int, and instrumentation adds an instance field to it.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotInstrumentClass("android.os.Build\$VERSION_CODES").build()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val wallet = PaymentHandlers.Wallet().also { standIn.backend.wallets[standIn.user.id] = it }
    private val card = addMethod("spreedly", "visa •••• 4242")
    private val paypal = addMethod("paypal", "Paypal")

    // Signed in once the wallet holds its methods, so the rider's default one comes with the user.
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        standIn.backend.scaIssuers.clear()
        rider.close()
    }

    private fun addMethod(gateway: String, title: String) =
        PaymentHandlers.Method(standIn.backend.newId(), gateway, title, "valid").also {
            wallet.methods.add(it)
            if (wallet.defaultId == null) wallet.defaultId = it.id
        }

    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shown(root: View, text: String, exact: Boolean = false) =
        views(root).filter { it is TextView && it.isShown && it.text.toString().let { shown -> if (exact) shown == text else text in shown } }

    /** The row of the list (or of a sheet) that holds the view: the nearest view around it that takes taps. */
    private fun row(view: View): View {
        var target: View = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        return target
    }

    /** The payment screen as the rider opens it (the home, its avatar, the side menu's "Payment"), listing the methods. */
    private fun openPayments(): PaymentActivity =
        rider.openPayments(compose).also { screen -> rider.waitUntil(30_000) { shown(screen.window.decorView, "Paypal").isNotEmpty() } }

    @Test
    fun theMenuListsTheRidersMethodsAndTheOneTappedBecomesTheDefault() {
        val screen = openPayments()
        assertEquals(1, shown(screen.window.decorView, "visa").size)
        assertEquals(emptyList<String>(), StartApp.screenTexts(screen.window.decorView).filter { it == "Something went wrong. Please try again." || it == "Try again" })

        row(shown(screen.window.decorView, "Paypal").single()).performClick()

        rider.waitUntil(30_000) { wallet.defaultId == paypal.id }
    }

    @Test
    fun aMethodRemovedInEditModeLeavesTheWalletAndTheList() {
        val screen = openPayments()

        row(shown(screen.window.decorView, "Edit", exact = true).single()).performClick()
        val visa = row(shown(screen.window.decorView, "visa").single())
        visa.findViewById<View>(com.solvovo.passenger.android.R.id.deleteButton)!!.performClick()
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(ConfirmationCancelDialog::class.java.name) != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag(ConfirmationCancelDialog::class.java.name) as ConfirmationCancelDialog
        rider.waitUntil(30_000) { sheet.dialog?.window?.decorView?.let { shown(it, "Remove", exact = true).isNotEmpty() } == true }
        row(shown(sheet.dialog!!.window!!.decorView, "Remove", exact = true).single()).performClick()

        rider.waitUntil(30_000) { wallet.methods.none { it.id == card.id } }
        assertEquals(listOf(paypal.id), wallet.methods.map { it.id })
        rider.waitUntil(30_000) { shown(screen.window.decorView, "visa").isEmpty() }
    }

    private fun openOptions(screen: PaymentActivity) {
        row(shown(screen.window.decorView, "Add payment method", exact = true).single()).performClick()
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Mercadopago argentina").isNotEmpty() }
    }

    @Test
    fun addingAMethodListsTheOptionsOfferedToTheRider() {
        val screen = openPayments()

        openOptions(screen)

        assertEquals(1, shown(screen.window.decorView, "Cash", exact = true).size)
        assertEquals(1, shown(screen.window.decorView, "Gpay", exact = true).size)
    }

    @Test
    fun cashChosenAmongTheOptionsIsAddedAndTheListShowsIt() {
        val screen = openPayments()
        openOptions(screen)

        row(shown(screen.window.decorView, "Cash", exact = true).single()).performClick()

        rider.waitUntil(30_000) { wallet.methods.any { it.gatewayType == "cash" } }
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Payment method added").isNotEmpty() }
        rider.waitUntil(30_000) { shown(screen.window.decorView, "visa").isNotEmpty() && shown(screen.window.decorView, "Cash", exact = true).isNotEmpty() }
    }

    @Test
    fun aRiderWithTheAlliancesBenefitSeesTheAlliesBannerAmongTheOptionsAndItOpensTheAlliances() {
        // Gold (15 rides) gives the programme's alliances benefit (LoyaltyHandlers), with the programme on (remote setting).
        repeat(15) { Finished(standIn.backend.newId(), standIn.user.id, "Ana", Date(), Date(), emptyList(), 1_000).also { standIn.backend.finishedJourneys[it.id] = it } }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("loyalty_program_enabled" to "true"))
        try {
            rider.waitUntil(30_000) { remoteConfig.getString("loyalty_program_enabled") == "true" }
            val screen = openPayments()
            openOptions(screen)
            rider.waitUntil(30_000) { shown(screen.window.decorView, "Save with our allies").isNotEmpty() }

            row(shown(screen.window.decorView, "Save with our allies").single()).performClick()

            val alliances = shadowOf(screen).nextStartedActivity
            assertEquals(PelvoNorActivity::class.java.name, alliances.component!!.className)
            assertTrue(alliances.getBooleanExtra(PelvoNorActivity.EXTRA_FROM_UPSALE, false))
        } finally {
            standIn.backend.finishedJourneys.values.removeIf { it.userId == standIn.user.id }
            remoteConfig.setDefaultsAsync(emptyMap<String, Any>())
            rider.waitUntil(30_000) { remoteConfig.getString("loyalty_program_enabled").isEmpty() }
        }
    }

    /** The rider approves on the gateway's page (the stand-in's, with the rider's authorization); the page moves on to where it answers. */
    private fun approveOnThePage(agreement: String): String {
        val page = URL("${StubServer.running!!.url}gateway/agreements/$agreement").openConnection() as HttpURLConnection
        page.requestMethod = "POST"
        page.doOutput = true
        page.setRequestProperty("Authorization", "Bearer ${standIn.token}")
        page.outputStream.use { it.write("""{"approved":true}""".toByteArray()) }
        return page.inputStream.reader().readText().substringAfter("\"redirect_url\":\"").substringBefore('"')
    }

    @Test
    fun aGatewayChosenAmongTheOptionsOpensItsPageAndTheRidersApprovalThereAddsIt() {
        val screen = openPayments()
        openOptions(screen)

        row(shown(screen.window.decorView, "Mercadopago argentina", exact = true).single()).performClick()
        var page: String? = null
        rider.waitUntil(30_000) { views(screen.window.decorView).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }.also { page = it } != null }
        val webView = views(screen.window.decorView).filterIsInstance<WebView>().single()
        webView.webViewClient.onPageStarted(webView, page, null)
        webView.webViewClient.onPageStarted(webView, approveOnThePage(page!!.substringAfter("/agreements/").substringBefore('#')), null)

        rider.waitUntil(30_000) { shown(screen.window.decorView, "Payment method added").isNotEmpty() }
        assertEquals(listOf("spreedly", "paypal", "mercadopago_argentina"), wallet.methods.map { it.gatewayType })
        rider.waitUntil(30_000) { shown(screen.window.decorView, "visa").isNotEmpty() && shown(screen.window.decorView, "Mercadopago argentina", exact = true).isNotEmpty() }
    }

    /** The card form, from the payment screen's "Add payment method": the card typed and confirmed. */
    private fun addCard(): PaymentActivity {
        val screen = openPayments()
        openOptions(screen)
        row(shown(screen.window.decorView, "Spreedly", exact = true).single()).performClick()
        rider.waitUntil(30_000) { screen.findViewById<View>(R.id.creditCardNumberField)?.isShown == true }

        screen.requireViewById<FormEditTextField>(R.id.creditCardNumberField).setText("5555 5555 5555 4444")
        screen.requireViewById<FormEditTextField>(R.id.creditCardExpirationField).setText("12/30")
        screen.requireViewById<FormEditTextField>(R.id.creditCardCvcField).setText("123")
        val confirm = screen.requireViewById<View>(R.id.confirmButton)
        rider.waitUntil(30_000) { confirm.isEnabled }
        confirm.performClick()
        return screen
    }

    @Test
    fun aCardTypedOnTheCardFormIsVaultedRegisteredAndListed() {
        val screen = addCard()

        rider.waitUntil(30_000) { wallet.methods.any { it.title == "master •••• 4444" } }
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Card added").isNotEmpty() }
        row(shown(screen.window.decorView, "Confirm", exact = true).single()).performClick()
        rider.waitUntil(30_000) { shown(screen.window.decorView, "master •••• 4444").isNotEmpty() && shown(screen.window.decorView, "visa •••• 4242").isNotEmpty() }
    }

    @Test
    fun theCardAddedScreensKnowMoreOpensThePreAuthorizationHelp() {
        val screen = addCard()

        rider.waitUntil(30_000) { shown(screen.window.decorView, "Card added").isNotEmpty() }
        row(shown(screen.window.decorView, "Know more", exact = true).single()).performClick()

        assertEquals(WebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCardWhoseBankAsksForAuthenticationIsAddedOnceTheDeviceIsFingerprinted() {
        standIn.backend.scaIssuers["555555"] = false
        val screen = addCard()

        rider.waitUntil(60_000) { shown(screen.window.decorView, "Card added").isNotEmpty() }
        assertEquals(listOf("master •••• 4444"), wallet.methods.map { it.title }.filter { "4444" in it })
        assertEquals(emptySet<String>(), wallet.scaPayments.keys)
    }

    @Test
    fun aCardWhoseBankChallengesTheRiderIsNotAddedWhenNoChallengeCanBeShown() {
        // No ACS stands in: the challenge token carries no signed content, so the SDK's challenge fails after the fingerprint.
        standIn.backend.scaIssuers["555555"] = true
        val screen = addCard()

        rider.waitUntil(60_000) { shown(screen.window.decorView, "Your bank did not authenticate the card").isNotEmpty() }
        assertEquals(1, shown(screen.window.decorView, "Use another payment method", exact = true).size)
        assertEquals(listOf("challenge"), wallet.scaPayments.values.toList())
        assertEquals(emptyList<String>(), wallet.methods.map { it.title }.filter { "4444" in it })
    }

    @Test
    fun aCardOptionsPopupOpensFromItsLinkOnTheCardFormAndClosesOnItsButton() {
        wallet.optionPopups["spreedly"] = mapOf("title" to "Cards you can add", "link_text" to "Which cards can I add?",
            "items" to listOf("Visa", "Mastercard"), "icon" to "https://icons.example/cards.png", "dismiss_button_text" to "Got it")
        val screen = openPayments()
        openOptions(screen)
        row(shown(screen.window.decorView, "Spreedly", exact = true).single()).performClick()
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Which cards can I add?").isNotEmpty() }

        row(shown(screen.window.decorView, "Which cards can I add?").single()).performClick()
        var popup: View? = null
        rider.waitUntil(30_000) {
            popup = (screen.supportFragmentManager.findFragmentByTag(PopupDisplayView::class.java.name) as PopupDisplayDialogFragment?)?.dialog?.window?.decorView
            popup?.let { shown(it, "Mastercard").isNotEmpty() } == true
        }
        assertEquals(listOf("Cards you can add", "1", "Visa", "2", "Mastercard", "Got it"), views(popup!!).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() })
        row(shown(popup!!, "Got it", exact = true).single()).performClick()
        rider.waitUntil(30_000) { screen.supportFragmentManager.findFragmentByTag(PopupDisplayView::class.java.name) == null }
    }
}
