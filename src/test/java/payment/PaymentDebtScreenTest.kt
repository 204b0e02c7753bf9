package payment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.payment.PaymentActivity
import journeytest.StandIn
import journeytest.openPayments
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider

/**
 * A rider in debt who taps "Add payment method" on the payment screen gets the debt screen: the
 * amount owed and the methods that can pay it; the one tapped pays the debt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w411dp-h891dp")
class PaymentDebtScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val wallet = PaymentHandlers.Wallet().also {
        standIn.backend.wallets[standIn.user.id] = it
        val card = PaymentHandlers.Method(standIn.backend.newId(), "spreedly", "visa •••• 4242", "valid")
        it.methods.add(card)
        it.defaultId = card.id
        it.debtCents = 1250
    }

    // Signed in once the wallet holds its debt, so the debt comes with the user.
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    /** The payment screen as the rider opens it: the home, its avatar, the side menu's "Payment". */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    private fun shown(root: View, text: String) = views(root).filter { it is TextView && it.isShown && text in it.text.toString() }

    private fun row(view: View): View {
        var target: View = view
        while (!target.hasOnClickListeners()) target = target.parent as View
        return target
    }

    @Test
    fun theDebtIsShownAndPaidWithTheMethodTapped() {
        val screen = rider.openPayments(compose)
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Add payment method").isNotEmpty() }

        row(shown(screen.window.decorView, "Add payment method").last()).performClick()
        rider.waitUntil(30_000) { shown(screen.window.decorView, "12.50 €").isNotEmpty() && shown(screen.window.decorView, "visa").isNotEmpty() }
        row(shown(screen.window.decorView, "visa").single()).performClick()

        rider.waitUntil(30_000) { wallet.debtCents == 0L }
        rider.waitUntil(30_000) { shown(screen.window.decorView, "Debt paid").isNotEmpty() }
    }
}
