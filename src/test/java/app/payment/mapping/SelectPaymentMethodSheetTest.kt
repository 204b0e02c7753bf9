package app.payment.mapping

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import api.ProfileApiImpl
import app.credit2.CreditAvailabilityUseCaseImpl
import app.credit2.CreditModule
import app.navigation3.FlowNavigator
import app.state.ServiceType
import app.user.CurrentUserInteractor
import app.viewstate.InMemoryViewStateHolder
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.domain.profile.ProfileResource
import com.solvovo.passenger.android.R
import creditdata.CreditApiDataSource
import gpay.GPayApiDefinition
import gpay.GPayResourceImpl
import journeytest.StandIn
import memorycache.InMemoryCacheDataSource
import ongoingjourneys.SubscribeBelbeRex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.RiderApi
import payment.list.PaymentMethodModule
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * The payment method sheet of the journey checkout (SelectPaymentMethodFragment over the view model that
 * SelectPaymentMethodModule builds, with the app's payment and credit use cases) for a signed-in rider:
 * the rider's methods on the backend stand-in are listed, and the one tapped becomes the journey's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", application = StandInRiderApplication::class)
class SelectPaymentMethodSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val signedIn = SignedInRider(standIn)
    private val rider = RiderApi(standIn)

    class HostActivity : AppCompatActivity(), RiderViewModelFactoryProvider {
        override lateinit var riderViewModelFactory: ViewModelFactory
    }

    @After
    fun signOut() = signedIn.close()

    private fun viewModel(): ViewModel {
        val graph = signedIn.app.getOrCreateCurrentUserComponent()!!
        val users = graph.userRepository()
        val payments = rider.paymentRepository(users)
        val clock = ClockModule().provideClock()
        val profiles = ProfileResource(
            ProfileApiImpl(rider.service(ProfileApiDefinition::class)),
            RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
            RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
        )
        val creditModule = CreditModule()
        val credit = creditModule.provideCreditResource(
            CreditApiDataSource(rider.service(CreditApiDefinition::class)),
            creditModule.provideCreditCacheRepository(creditModule.provideCreditCache(clock)),
        )
        val paymentModule = PaymentMethodModule()
        // What FlowNavigator.showPaymentMethodSheet hands the sheet for the selected vehicle.
        val handedOver = InMemoryViewStateHolder().apply {
            saveState(PaymentMethodEvents::class, SelectPaymentMethodViewState("standard", productHasCredit = true, serviceType = ServiceType.Standard))
        }
        return SelectPaymentMethodModule().provideSelectPaymentMethodViewModel(
            viewStateLoader = handedOver,
            navigator = unused(),
            analyticsService = RecordingAnalytics(),
            getUserUseCase = CurrentUserInteractor(rider.schedulers, signedIn.app.appComponent.getAppUserResource(), users),
            updatePaymentMethodUseCase = paymentModule.paymentMethodsListUseCase(rider.schedulers, users, profiles, payments),
            getPaymentMethodsUseCase = paymentModule.googlePayUseCase(GPayResourceImpl(rider.service(GPayApiDefinition::class)), payments, rider.schedulers),
            getCreditStatusUseCase = creditModule.provideGetCreditStatusUseCase(credit),
            threadScheduler = rider.schedulers,
            setCreditEnabledUseCase = creditModule.provideCreditBenefitUseCase(credit),
            // The rider has no credit, so the app shows none and the journeys are not asked for.
            isCreditUIAvailableForJourneyUseCase = CreditAvailabilityUseCaseImpl(
                creditModule.provideShouldDisplayCreditUseCase(credit),
                creditModule.provideGetCreditStatusUseCase(credit),
                unused<SubscribeBelbeRex>(),
            ),
        )
    }

    @Test
    fun theRidersMethodsAreListedAndTheOneTappedIsSetForTheJourney() {
        rider.addMethod("spreedly", "Visa •••• 4242")
        val paypal = rider.addMethod("paypal", "PayPal")
        val viewModel = viewModel()
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().riderViewModelFactory = ViewModelFactory(mapOf(SelectPaymentMethodViewModel::class.java to Provider { viewModel }))
        val host = controller.setup().get()
        host.setTheme(R.style.AppTheme)
        var paymentChanged = 0
        val sheet = SelectPaymentMethodFragment.create(paymentChangedAction = { paymentChanged++ }, creditChangedAction = {})

        sheet.show(host.supportFragmentManager, SelectPaymentMethodFragment::class.java.name)
        signedIn.waitUntil { compose.onAllNodesWithText("PayPal").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Visa •••• 4242").assertExists()
        compose.onNodeWithText("Credit").assertDoesNotExist()

        compose.onNodeWithText("PayPal").performClick()
        signedIn.waitUntil { paymentChanged == 1 && !sheet.isAdded }

        assertEquals(paypal.id, rider.wallet.defaultId)
        assertFalse(sheet.isAdded)
    }
}

/** A collaborator the path under test never calls. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
