/*
 * Exercises the add-credit-code view model with three collaborators: a recording analytics, a
 * navigator that logs each call as a string, and a ClaimCreditCode backed by a proxy
 * CreditResource. Tests call onCodeChanged and onClaimTapped, then read the view model's state.
 */
package app.payment.credit

import credit.ClaimCreditCode
import credit.CreditResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.RecordingAnalytics
import java.lang.reflect.Proxy
import testing.TrampolineSchedulers

/** Redeeming a credit code on the add-code screen's view model, with the app's claim. */
class AddCreditCodeViewModelTest {

    private val analytics = RecordingAnalytics()
    private val opened = mutableListOf<String>()
    /**
     * Records each navigation, so a test can assert that a failed claim navigates nowhere.
     */
    private val navigator = object : WalletNavigator {
        override fun openAddCredit() { opened.add("add credit") }
        override fun openHelpCenter() { opened.add("help") }
        override fun goBack() { opened.add("back") }
    }
    private val schedulers = TrampolineSchedulers
    /**
     * A dynamic proxy implementing CreditResource whose every call answers null; per the
     * assertions below, a claim made through it ends in an error.
     */
    private val unusedCredit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CreditResource::class.java)) { _, _, _ -> null } as CreditResource
    private val viewModel = AddCreditCodeViewModel(
        claimCreditCode = ClaimCreditCode(unusedCredit),
        threadScheduler = schedulers,
        addCreditCodeNavigator = navigator,
        analyticsService = analytics,
    )

    @Test
    fun aClaimedCodeIsRefusedAndHelpIsOffered() {
        viewModel.onCodeChanged("SALDO10")
        assertTrue(viewModel.state.ctaEnabled)

        viewModel.onClaimTapped()

        val state = viewModel.state
        assertFalse(state.isLoading)
        assertNotNull(state.error)
        assertTrue(state.showHelpMessage)
        // Order matters: the next-tap event comes before the fail event.
        assertEquals(listOf(CreditAnalyticsEvent.AddCodeNextTapEvent, CreditAnalyticsEvent.AddCodeFailEvent), analytics.events)
        assertTrue(opened.isEmpty())
    }

    @Test
    fun aBlankCodeCantBeClaimedAndTypingClearsTheError() {
        viewModel.onCodeChanged("X")
        viewModel.onClaimTapped()
        // A whitespace-only code, which the test expects to disable the button and clear the error
        // left by the earlier tap.
        viewModel.onCodeChanged("  ")

        assertFalse(viewModel.state.ctaEnabled)
        assertEquals(null, viewModel.state.error)
    }
}
