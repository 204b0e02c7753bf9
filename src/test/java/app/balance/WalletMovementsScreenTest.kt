/*
 * Opens the payment screen for a signed-in rider whose default method is the wallet, taps the
 * wallet-movements button, and captures the IxdeNiaActivity intent it starts. The test then builds
 * that activity from the intent. It uses Compose semantics to check the balance and movement
 * texts. Finally it taps a movement and checks the ACTION_VIEW intent for its receipt. Backend
 * data is seeded before the rider signs in, and the rider is closed after each test.
 */
package app.balance

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.movo.presentation.ixdenia.IxdeNiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.openPayments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider

/**
 * The asset-sharing wallet as the payment screen opens it: a rider who pays with the wallet taps
 * "Wallet movements" under the methods list, the wallet's balance history lists the stand-in's
 * movements, and a movement tapped opens its receipt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
class WalletMovementsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val wallet = PaymentHandlers.Wallet().also { standIn.backend.wallets[standIn.user.id] = it }

    /**
     * Initializers run in declaration order, so this block seeds the wallet before `rider` is
     * created below.
     */
    init {
        // An "as_wallet" method set as default, which the payment screen needs to show the wallet
        // buttons.
        val kash = PaymentHandlers.Method(standIn.backend.newId(), "as_wallet", "Kash", "valid")
        wallet.methods.add(kash)
        wallet.defaultId = kash.id
        // 2575 cents is shown as "25.75 €", and m2's -425 as "-4.25 €".
        wallet.kashCents = 2575
        wallet.movements.add(PaymentHandlers.Movement("m2", "Scooter ride", -425, "2026-03-02T18:00:00.000Z"))
        wallet.movements.add(PaymentHandlers.Movement("m1", "Recharge", 3000, "2026-03-01T09:30:00.000Z"))
    }

    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theWalletsMovementsAreListedAndATappedOneOpensItsReceipt() {
        val payments = rider.openPayments(compose)
        val movementsButton = payments.findViewById<View>(R.id.showWalletMovements)!!
        rider.waitUntil(30_000) { movementsButton.isShown }

        movementsButton.performClick()
        // Robolectric records the started intent instead of running it, so the activity is built
        // from it by hand.
        val opened = shadowOf(payments).nextStartedActivity
        assertEquals(IxdeNiaActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(IxdeNiaActivity::class.java, opened).setup()
        try {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Scooter ride").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("25.75 €").assertExists()
            compose.onNodeWithText("-4.25 €").assertExists()

            compose.onNodeWithText("Scooter ride").performClick()

            // Waits until a start is pending, then consumes it with nextStartedActivity.
            rider.waitUntil(30_000) { shadowOf(screen.get()).peekNextStartedActivity() != null }
            val receipt = shadowOf(screen.get()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, receipt.action)
            assertEquals("https://receipts.example/wallet/${wallet.walletId}/m2.pdf", receipt.dataString)
        } finally {
            // Tears the activity down even when an assertion fails.
            screen.pause().stop().destroy()
        }
    }
}
