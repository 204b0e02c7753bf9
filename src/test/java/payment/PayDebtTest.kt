package payment

import app.addpayment.AddPaymentMethodUseCaseImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import user.UserRepository
import java.lang.reflect.Proxy

/** Paying the rider's outstanding debt with one of their payment methods. */
@RunWith(RobolectricTestRunner::class)
class PayDebtTest {

    private val rider = RiderApi()
    /**
     * Every call on this UserRepository proxy returns null, whatever the method or arguments.
     */
    private val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ -> null } as UserRepository
    private val payDebt = AddPaymentMethodUseCaseImpl(rider.paymentRepository(users), rider.schedulers)

    @Test
    fun aValidCardPaysTheDebt() {
        val card = rider.addMethod("spreedly", "visa •••• 4242")
        rider.wallet.debtCents = 1250

        payDebt.execute(card.id).blockingAwait()

        assertEquals(0L, rider.wallet.debtCents)
    }

    @Test
    fun anExpiredCardLeavesTheDebt() {
        val card = rider.addMethod("spreedly", "visa •••• 4242", status = "expired")
        rider.wallet.debtCents = 1250

        // On the Completable, blockingGet returns the error it ended with instead of throwing it,
        // so the HttpException can be checked below.
        val error = payDebt.execute(card.id).blockingGet()

        assertEquals(422, (error as HttpException).code())
        assertEquals(1250L, rider.wallet.debtCents)
    }
}
