/*
 * Recharges the wallet through PaymentRechargeRepository on a wallet resource that reads the
 * RiderApi stub. PellaBexUseCase supplies the current balance and the recharge options. Each
 * recharge call names an order id, an option, a payment method and, for Google Pay, a gateway
 * config and a token, and returns the new balance.
 */
package app.balance

import androidx.test.core.app.ApplicationProvider
import app.raltanor.IxdeNiaResource
import app.raltanor.PaymentRechargeRepository
import app.raltanor.PellaBexUseCase
import com.cydaza.movo.data.ixdenia.IxdeNiaApiClient
import com.cydaza.movo.data.ixdenia.IxdeNiaApiDefinition
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import journey.JourneyPaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.RiderApi
import rechargeerrors.PaymentFailure
import wallet.storage.WalletBannerStorage
import wallet.storage.WalletTermsStorage

/** Recharging the asset-sharing wallet: the amounts offered, a recharge paid by card or with Google Pay. */
@RunWith(RobolectricTestRunner::class)
class WalletRechargeTest {

    private val rider = RiderApi()
    private val wallet = ApplicationProvider.getApplicationContext<android.content.Context>().let {
        IxdeNiaResource(IxdeNiaApiClient(rider.service(IxdeNiaApiDefinition::class)), WalletBannerStorage(it), WalletTermsStorage(it))
    }
    private val recharges = PaymentRechargeRepository(wallet)
    /**
     * Passed only to the Google Pay recharges below.
     */
    private val gPayGateway = GPayGatewayConfig("adyen", "merchant-1")

    @Test
    fun aChosenAmountPaidByCardIsAddedToTheBalance() {
        val card = rider.addMethod("spreedly", "visa •••• 4242")
        // blockingFirst takes the first offer, which holds both the balance and the options.
        val offer = PellaBexUseCase(wallet).execute().blockingFirst()

        // The second option is chosen; the result shows 2000 cents as "20.00 €" after a "0.00 €"
        // start.
        val result = recharges.recharge("order-1", offer.pellaBex[1].id, JourneyPaymentMethod("spreedly", card.id), false, null, null, null).blockingFirst()

        assertEquals("0.00 €", offer.balance)
        assertEquals("20.00 €", result.balance)
        assertEquals(listOf(2000L), rider.wallet.movements.map { it.cents })
    }

    @Test
    fun googlePayWithoutItsTokenIsNotSent() {
        // A Google Pay recharge with a null token fails with GatewayRequired, and no movement is
        // recorded.
        recharges.recharge("order-2", "recharge-1000", JourneyPaymentMethod("gpay", ""), true, null, gPayGateway, null)
            .test().assertError(PaymentFailure.GatewayRequired::class.java)

        assertTrue(rider.wallet.movements.isEmpty())
        // The same order and option with a token goes through, and "recharge-1000" leaves "10.00
        // €".
        val paid = recharges.recharge("order-2", "recharge-1000", JourneyPaymentMethod("gpay", ""), true, null, gPayGateway, "gpay-token").blockingFirst()
        assertEquals("10.00 €", paid.balance)
    }
}
