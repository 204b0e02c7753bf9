package payment

import card.CreditCard
import com.cydaza.rider.data.payment.card.CreditCardApiClient
import com.cydaza.rider.data.payment.card.CreditCardApiDefinition
import com.cydaza.rider.data.payment.card.SpreedlyApiDefinition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentoptions.GatewayType

/** A card typed by the rider goes to the card vault, and the vaulted card becomes a payment method. */
@RunWith(RobolectricTestRunner::class)
class CreditCardTest {

    private val rider = RiderApi()
    private val client = CreditCardApiClient(rider.service(CreditCardApiDefinition::class), rider.service(SpreedlyApiDefinition::class))

    @Test
    fun cardIsVaultedThenRegistered() {
        val vaulted = client.tokenizeCreditCard("env-key", CreditCard(null, "4242 4242 4242 4242", "12", "2030", "123")).blockingFirst()

        val method = client.registerCreditCard(vaulted).blockingFirst()

        assertEquals("4242", vaulted.lastFourDigits)
        assertEquals(GatewayType.SPREEDLY, method.gatewayType)
        assertEquals("visa •••• 4242", method.title)
        assertEquals(listOf(method.id), rider.wallet.methods.map { it.id })
        // The card number went to the vault only; the rider API got its token.
        val (vault, register) = stubserver.StubServer.running!!.received.takeLast(2)
        assertEquals("/v1/payment_methods.json", vault.path)
        assertEquals(listOf(true, false), listOf(register.body.contains(vaulted.token), register.body.contains("4242 4242")))
    }
}
