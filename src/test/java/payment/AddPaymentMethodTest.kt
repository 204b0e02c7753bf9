/*
 * Calls the payment API clients directly, over Retrofit services that RiderApi points at the stub
 * server, and checks the stub's wallet after each call. The gateway tests cut the agreement id out
 * of the page address the server returned and pass it back on confirmation. The options test also
 * inspects the query of the last request the server received.
 */
package payment

import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentdata.PaymentMethodOptionsApiImpl
import paymentoptions.GatewayType
import paymentoptions.PaymentMethodOptionsSource
import retrofit2.HttpException

/** Adding a payment method: the options offered, a gateway's page and its confirmation, a direct one. */
@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodTest {

    private val rider = RiderApi()
    private val api = AddPaymentApiClient(rider.service(AddPaymentApiDefinition::class))
    private val options = PaymentMethodOptionsApiImpl(rider.service(PaymentMethodOptionsApiDefinition::class))

    @Test
    fun gatewayPageThenConfirmationAddsTheMethod() {
        // blockingGet waits for the single page address.
        val page = api.fetchGatewayWebUrl("paypal").blockingGet()
        // The page hands back a code for the agreement in its address.
        val agreement = page.substringAfter("/agreements/").substringBefore('#')

        api.confirmPaymentMethod("code-from-page", "paypal", "action", agreement).blockingAwait()

        assertEquals(listOf("paypal"), rider.wallet.methods.map { it.gatewayType })
        // The first method added also becomes the wallet's default.
        assertEquals(rider.wallet.methods.single().id, rider.wallet.defaultId)
    }

    @Test
    fun aPageThatGaveNoCodeAddsNothing() {
        val agreement = api.fetchGatewayWebUrl("paypal").blockingGet().substringAfter("/agreements/").substringBefore('#')

        // A Completable's blockingGet returns its error instead of throwing it, so the failure can
        // be inspected.
        val error = api.confirmPaymentMethod("", "paypal", "action", agreement).blockingGet()

        // The stub server answers an empty code with HTTP 422 and leaves the wallet empty.
        assertEquals(422, (error as HttpException).code())
        assertTrue(rider.wallet.methods.isEmpty())
    }

    @Test
    fun cashIsAddedDirectly() {
        // blockingFirst takes the first emission of the observable.
        val method = api.addPaymentMethod(GatewayType.CASH).blockingFirst()

        assertEquals(GatewayType.CASH, method.gatewayType)
        assertTrue(method.isDefault)
        assertEquals(listOf(method.id), rider.wallet.methods.map { it.id })
    }

    @Test
    fun aRiderInDebtIsOfferedCardsOnly() {
        // Baseline: without debt, more than one option is offered.
        assertTrue(options.getPaymentMethodOptions(null, PaymentMethodOptionsSource.NONE).blockingFirst().options.size > 1)
        // A debt of 500 cents; with the DEBT source, only the card gateway is expected.
        rider.wallet.debtCents = 500

        val offered = options.getPaymentMethodOptions(null, PaymentMethodOptionsSource.DEBT).blockingFirst().options

        assertEquals(listOf(GatewayType.SPREEDLY), offered.map { it.gatewayType })
        // The DEBT source reaches the server as filter_type=debt on the last request.
        assertEquals("debt", stubserver.StubServer.running!!.received.last().query["filter_type"])
    }
}
