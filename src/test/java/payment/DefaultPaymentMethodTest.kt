package payment

import app.paymentmethods.GooglePayUseCaseImpl
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.domain.profile.ProfileResource
import gpay.GPayApiDefinition
import gpay.GPayResourceImpl
import api.ProfileApiImpl
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.list.PaymentMethodModule
import paymentmethods.PaymentMethodType
import paymentmethods.mapTo
import screens.SignedInScreen
import start.StandInRiderApplication

/**
 * List the payment methods and set the default, as the payment methods list does (its screen stays
 * out): the list's use case and the method updater of PaymentMethodModule, for the signed-in rider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DefaultPaymentMethodTest {

    private val screen = SignedInScreen()
    private val rider = RiderApi(screen.standIn)
    private val users = screen.app.getOrCreateCurrentUserComponent()!!.userRepository()
    private val payments = rider.paymentRepository(users)
    private val clock = ClockModule().provideClock()
    private val profiles = ProfileResource(
        ProfileApiImpl(rider.service(ProfileApiDefinition::class)),
        RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
        RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
    )

    @Test
    fun theMethodChosenBecomesTheRidersDefault() {
        rider.addMethod("spreedly", "visa •••• 4242")
        val paypal = rider.addMethod("paypal", "Paypal")
        val list = PaymentMethodModule().googlePayUseCase(GPayResourceImpl(rider.service(GPayApiDefinition::class)), payments, rider.schedulers)
        val chosen = list.execute(PaymentMethodType.MENU).blockingFirst().single { it.title == "Paypal" }

        val user = PaymentMethodModule().paymentMethodsListUseCase(rider.schedulers, users, profiles, payments)
            .updatePaymentMethod(chosen.mapTo()).blockingFirst()

        assertEquals(paypal.id, user.currentPaymentMethodId)
        assertEquals(paypal.id, rider.wallet.defaultId)
        assertEquals(listOf("Paypal"), list.execute(PaymentMethodType.MENU).blockingFirst().filter { it.isDefault }.map { it.title })
    }
}
