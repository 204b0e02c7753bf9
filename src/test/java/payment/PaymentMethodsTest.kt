package payment

import app.payment.PaymentMethodStatus
import app.paymentmethods.PaymentMethodsUseCaseImpl
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import io.reactivex.Observable
import java.lang.reflect.Proxy
import user.UserRepository
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentdata.PaymentApiImpl
import paymentoptions.GatewayType
import retrofit2.HttpException

/** The rider's payment methods through the app's payment API: list, remove. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {

    private val rider = RiderApi()
    private val api = PaymentApiImpl(rider.service(PaymentMethodApiDefinition::class))

    @Test
    fun listShowsTheRidersMethodsAndTheDefault() {
        rider.addMethod("spreedly", "visa •••• 4242", status = "expired")
        val cash = rider.addMethod("cash", "Cash")
        rider.wallet.defaultId = cash.id

        val methods = api.getPaymentMethods("menu").blockingFirst()

        assertEquals(listOf("visa •••• 4242", "Cash"), methods.map { it.title })
        assertEquals(PaymentMethodStatus.EXPIRED, methods[0].status)
        assertEquals(listOf(cash.id), methods.filter { it.isDefault }.map { it.id })
        assertEquals(GatewayType.CASH, methods[1].gatewayType)
    }

    @Test
    fun removingTheRidersMethodLeavesTheNextAsDefaultAndReadsTheRiderAgain() {
        val card = rider.addMethod("spreedly", "visa •••• 4242")
        val paypal = rider.addMethod("paypal", "Paypal")
        val userCalls = mutableListOf<String>()
        // The user's current method is the card that is about to be removed.
        val user = DomainUser(rider.user.id, "Ana", "Gil", "ana@mail.test", PhoneNumber("+34", "600"), currentPaymentMethodId = card.id)
        // Records each method name called. getUser answers with the user itself, and every other
        // method with an Observable of it.
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            userCalls.add(method.name)
            if (method.name == "getUser") user else Observable.just(user)
        } as UserRepository

        val removed = PaymentMethodsUseCaseImpl(rider.paymentRepository(users), users, rider.schedulers).execute(card.id).blockingFirst()

        // Asserts the exact order: a single read of the user, then a single refresh.
        assertEquals(listOf("getUser", "refreshUser"), userCalls)

        assertEquals(card.id, removed.id)
        val left = api.getPaymentMethods("menu").blockingFirst()
        assertEquals(listOf(paypal.id), left.map { it.id })
        assertTrue(left.single().isDefault)
    }

    @Test
    fun removingTheLastMethodWhileInDebtIsRefused() {
        val card = rider.addMethod("spreedly", "visa •••• 4242")
        rider.wallet.debtCents = 900

        // first() throws the error on the blocking iterable, so runCatching turns it into a value
        // instead of failing the test.
        val error = api.removePaymentMethod(card.id).blockingIterable().runCatching { first() }.exceptionOrNull()

        assertEquals(422, (error as HttpException).code())
        // The card is still the wallet's only method.
        assertEquals(listOf(card), rider.wallet.methods)
    }
}
