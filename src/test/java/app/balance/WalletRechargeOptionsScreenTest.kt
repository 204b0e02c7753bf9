package app.balance

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.openPayments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import payment.PaymentScreenTest
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider

/**
 * The wallet's recharge as the payment screen opens it: a rider who pays with the wallet taps "Add
 * money", the recharge options list the stand-in's amounts, Continue takes no tap before one is
 * picked, and continuing with one picked offers the rider's card (not the wallet itself) to pay
 * with; continuing with the card opens the confirmation with the balance the recharge leaves, and
 * paying there tops the wallet up on the stand-in; a card the stand-in declines shows the
 * confirmation's error instead; one whose bank asks for strong customer authentication tops it up
 * once the 3DS2 SDK fingerprinted the device.
 */
@RunWith(PaymentScreenTest.Runner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class WalletRechargeOptionsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val wallet = PaymentHandlers.Wallet().also { standIn.backend.wallets[standIn.user.id] = it }

    private val card = PaymentHandlers.Method(standIn.backend.newId(), "spreedly", "visa •••• 4242", "valid", bin = "555555")

    init {
        val kash = PaymentHandlers.Method(standIn.backend.newId(), "as_wallet", "Kash", "valid")
        wallet.methods.add(kash)
        wallet.methods.add(card)
        wallet.defaultId = kash.id
        wallet.kashCents = 575
    }

    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        standIn.backend.scaIssuers.clear()
        rider.close()
    }

    @Test
    fun addMoneyListsTheAmountsAndPayingWithTheRidersCardTopsTheWalletUp() = payTwentyWithTheCard {
        rider.waitUntil(30_000) { wallet.movements.any { it.title == "Recharge" && it.cents == 2000L } }
        assertEquals(2575L, wallet.kashCents)
    }

    @Test
    fun aRechargeTheStandInDeclinesShowsTheConfirmationsErrorAndTopsNothingUp() {
        card.status = "expired"
        payTwentyWithTheCard {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("The payment did not go through").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Pay another way").assertExists()
            assertEquals(575L, wallet.kashCents)
            assertTrue(wallet.movements.isEmpty())
        }
    }

    @Test
    fun aRechargeWhoseBankAsksForAuthenticationTopsTheWalletUpOnceTheDeviceIsFingerprinted() {
        standIn.backend.scaIssuers["555555"] = false
        payTwentyWithTheCard {
            rider.waitUntil(60_000) { wallet.movements.any { it.title == "Recharge" && it.cents == 2000L } }
            assertEquals(2575L, wallet.kashCents)
            val sent = standIn.server.received.filter { it.method == "POST" }.map { it.path.substringAfterLast("/api/v1/") }
            assertEquals(listOf("wallet/recharge", "payments/psd2/fingerprint", "wallet/recharge"), sent.filter { "recharge" in it || "psd2" in it })
        }
    }

    /** "Add money" on the payment screen, 20 € picked and the rider's card chosen to pay, Pay tapped; then [paid]. */
    private fun payTwentyWithTheCard(paid: () -> Unit) {
        val payments = rider.openPayments(compose)
        val addMoney = payments.findViewById<View>(R.id.addAmountToWallet)!!
        rider.waitUntil(30_000) { addMoney.isShown }

        addMoney.performClick()
        val opened = shadowOf(payments).nextStartedActivity
        assertEquals(IxdeNiaActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(IxdeNiaActivity::class.java, opened).setup()
        try {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("20.00 €").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("10.00 €").assertExists()
            compose.onNodeWithText("50.00 €").assertExists()

            // Continue is disabled until an amount is picked, and takes no tap (one would throw).
            compose.onNodeWithText("Continue").performClick()
            compose.onNodeWithText("20.00 €").performClick()
            compose.onNodeWithText("Continue").performClick()

            compose.waitUntil(30_000) {
                runCatching { compose.onNodeWithTag("as_wallet_recharge_options_payment_bottom_sheet").assertIsDisplayed() }.isSuccess
            }
            assertTrue(compose.onAllNodesWithText("Kash").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("visa •••• 4242").performClick()
            compose.onNodeWithTag("as_wallet_recharge_options_selected_payment", useUnmergedTree = true)
                .assertTextEquals("visa •••• 4242")

            // Buttons take no second tap within half a second of the first (ClickThrottle).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            compose.onNodeWithText("Continue").performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Pay").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Current balance").assertExists()
            // The balance after is the stand-in's figure: 5.75 € held plus the 20.00 € paid.
            compose.onNodeWithText("25.75 €").assertExists()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            compose.onNodeWithText("Pay").performClick()
            paid()
        } finally {
            screen.pause().stop().destroy()
        }
    }
}
