/*
 * Builds a BalanceHistoryViewModel over the wallet repositories, which read the RiderApi stub's
 * wallet. The navigator records each navigation as a string in `opened`, and view state comes from
 * an in-memory holder. Tests seed rider.wallet, call the view model's entry points, and read its
 * state, the recorded navigations and the recorded analytics. A state saved in the holder before
 * the view model is built changes what happens on entering the screen.
 */
package app.balance

import androidx.test.core.app.ApplicationProvider
import app.ixdenia.IxdeNiaNavigator
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import pellabex.PaymentMethodUiModel
import recharge.RechargeOption
import app.ixdenia.WalletAnalyticsEvent
import app.ixdenia.WalletSource
import app.raltanor.IxdeNiaResource
import app.raltanor.ReceiptUrlRepository
import app.raltanor.WalletPageRepository
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.movo.data.ixdenia.IxdeNiaApiClient
import com.cydaza.movo.data.ixdenia.IxdeNiaApiDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.RiderApi
import stubserver.PaymentHandlers
import testing.RecordingAnalytics
import wallet.storage.WalletBannerStorage
import wallet.storage.WalletTermsStorage

/** The wallet's balance, its movements page by page, a movement's receipt, and the toast after a recharge. */
@RunWith(RobolectricTestRunner::class)
class BalanceHistoryTest {

    private val rider = RiderApi()
    private val analytics = RecordingAnalytics()
    private val opened = mutableListOf<String>()
    private val viewStates = InMemoryViewStateHolder()
    private val schedulers = rider.schedulers
    /**
     * Each navigation appends a label; receipts and web pages append the URL itself, so tests
     * compare exact URLs.
     */
    private val navigator = object : IxdeNiaNavigator {
        override fun goBack() { opened.add("back") }
        override fun navigateToRalroLor() { opened.add("help") }
        override fun navigateToRecharge(source: WalletSource) { opened.add("recharge ${source.value}") }
        override fun navigateToReceipt(url: String) { opened.add(url) }
        override fun navigateToAddPaymentMethod() { opened.add("add payment method") }
        override fun navigateToRechargeConfirmation(
            rechargeOption: RechargeOption, balance: String, paymentMethodUiModel: PaymentMethodUiModel, tosUrl: String, gPayGatewayConfig: GPayGatewayConfig?,
        ) { opened.add("confirm ${rechargeOption.id}") }
        override fun navigateToPayment() { opened.add("payment") }
        override fun navigateToBalanceHistoryView(showSuccess: Boolean, paymentMethodId: String?, refresh: Boolean, source: WalletSource) { opened.add("history") }
        override fun navigateToWebUrl(url: String) { opened.add(url) }
    }

    /**
     * A new view model per call; it loads whatever rider.wallet holds when onScreenEntered runs.
     */
    private fun viewModel(): BalanceHistoryViewModel {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val wallet = IxdeNiaResource(IxdeNiaApiClient(rider.service(IxdeNiaApiDefinition::class)), WalletBannerStorage(context), WalletTermsStorage(context))
        return BalanceHistoryViewModel(BalanceHistoryState(), WalletPageRepository(wallet, schedulers), ReceiptUrlRepository(schedulers, wallet), analytics, navigator, viewStates)
    }

    /**
     * Movement i gets id "m$i" and -150 × i cents, so movement 3 is -450. Its month digit is 1 + i
     * % 9, always 1 to 9, so the "0" prefix keeps two digits.
     */
    private fun movements(count: Int) = (1..count).map {
        PaymentHandlers.Movement("m$it", "Ride $it", -150L * it, "2026-0${1 + it % 9}-10T10:00:00.000Z")
    }.also { rider.wallet.movements.addAll(it) }

    @Test
    fun balanceAndMovementsShowPageByPage() {
        // 2575 cents is expected as "25.75 €".
        rider.wallet.kashCents = 2575
        movements(12)
        val viewModel = viewModel()

        // The first page shows 10 of the 12 movements and allows paging.
        viewModel.onScreenEntered()
        assertEquals(10, viewModel.state.balanceHistory!!.size)
        assertTrue(viewModel.state.canPaginate)
        // Page 2 adds the remaining two, so all 12 ids appear in order and paging stops.
        viewModel.onPageSelected(2)

        assertEquals("25.75 €", viewModel.state.totalBalanceFormatted)
        assertEquals((1..12).map { "m$it" }, viewModel.state.balanceHistory!!.map { it.id })
        assertFalse(viewModel.state.canPaginate)
        // Only one MovementsViewEvent is recorded across both pages.
        assertEquals(listOf(WalletAnalyticsEvent.MovementsViewEvent), analytics.events)
    }

    @Test
    fun aMovementOpensItsReceipt() {
        val viewModel = viewModel()
        // Added after the view model is built but before onScreenEntered, so the load still finds
        // it.
        movements(1)

        viewModel.onMovementClick(viewModel.apply { onScreenEntered() }.state.balanceHistory!!.single())

        // The receipt URL is built from the wallet id and the movement id, and nothing else was
        // opened.
        assertEquals(listOf("https://receipts.example/wallet/${rider.wallet.walletId}/m1.pdf"), opened)
    }

    @Test
    fun afterARechargeTheToastShowsAndTheListReloads() {
        rider.wallet.movements.add(PaymentHandlers.Movement("r1", "Recharge", 2000, "2026-03-01T09:30:00.000Z"))
        // Saved before the view model is built, so onScreenEntered finds a state marked true with
        // "gpay" and MENU_RECHARGE.
        viewStates.saveState(BalanceHistoryHolder::class, BalanceHistoryViewState(true, "gpay", WalletSource.MENU_RECHARGE))
        val viewModel = viewModel()

        viewModel.onScreenEntered()

        assertEquals(listOf("r1"), viewModel.state.balanceHistory!!.map { it.id })
        assertEquals("01/03/27", viewModel.state.expiryDate)
        // Entering with that saved state records the success view event.
        assertTrue(analytics.events.any { it is WalletAnalyticsEvent.MovementsSuccessViewEvent })
    }
}
