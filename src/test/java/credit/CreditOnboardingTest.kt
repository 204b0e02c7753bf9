/*
 * Builds CreditHistoryViewModel by hand from CreditModule, LoyaltyModule and the signed-in user's
 * component graph. A reflective proxy stands in for the navigator and records each onboarding it
 * is asked to open. A first onSourceChanged with the menu source must open the credit onboarding
 * once and put a page of the rider's wallet into the Content state. After the onboarding store
 * marks Credit accepted, a second call must open nothing more. The backend's credit onboarding
 * entry is seeded at construction, and the remote settings turn on only the loyalty programme.
 */
package credit

import app.credit.WebViewScreenState
import app.credit2.CreditModule
import app.di.LoyaltyModule
import app.payment.credit.CreditHistoryViewModel
import app.payment.credit.CreditNavigator
import app.state.ServiceType
import app.loyalty2.TalmeLixSource
import cache.CacheRepository
import clock.ClockModule
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import creditdata.CreditApiDataSource
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.Optional
import journeytest.StandIn
import onboarding.OnboardingStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.RiderApi
import ralrolor.RalroLorUseCaseImpl
import ralrolor.ShouldShowRalroLorUseCaseImpl
import screens.SignedInScreen
import service.ServiceOnboarding
import settings.DefaultGetRemoteSettingsUseCase
import settings.RemoteSettingKey
import settings.RemoteSettings
import start.StandInRiderApplication
import testing.RecordingAnalytics
import webauth.GetWebAuthorizationCookies
import webauth.WebAuthorization

/**
 * The credit balance and history screen's view model (CreditHistoryViewModel, as CreditHistoryModule
 * builds it with CreditModule's use cases) for a signed-in rider of the loyalty programme: the history
 * page of the rider's wallet is shown, and the credit onboarding opens until the rider accepts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class CreditOnboardingTest {

    /**
     * The entry keyed "credit" is put on the backend before SignedInScreen is built from this
     * StandIn. Property initialisers run in order, so it is already there for every use case
     * below.
     */
    private val standIn = StandIn().apply {
        backend.onboardings["credit"] = mapOf("service_type" to "credit", "title" to "Your credit", "items" to emptyList<Any>())
    }
    private val screen = SignedInScreen(standIn)
    /**
     * The !! fails the test at construction if no current-user component can be had.
     */
    private val graph = screen.app.getOrCreateCurrentUserComponent()!!
    private val rider = RiderApi(standIn)
    private val schedulers = rider.schedulers

    /**
     * The credit resource comes from CreditModule's own providers: the API data source over the
     * rider's client, and a cache that reads the module's clock.
     */
    private val credit = CreditModule().run {
        val clock = ClockModule().provideClock()
        provideCreditResource(CreditApiDataSource(rider.service(CreditApiDefinition::class)), provideCreditCacheRepository(provideCreditCache(clock)))
    }

    /**
     * The assertions compare the whole list, so a single entry means the onboarding was opened
     * exactly once.
     */
    private val onboardingsOpened = mutableListOf<ServiceOnboarding.ServiceType>()
    /**
     * Every CreditNavigator call returns null. Only openRalroLor is recorded, with its first
     * argument cast to the service type.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CreditNavigator::class.java)) { _, method, args ->
        if (method.name == "openRalroLor") onboardingsOpened += args[0] as ServiceOnboarding.ServiceType
        null
    } as CreditNavigator

    /**
     * Answers every url and auth type with the same authorisation at once.
     */
    private val webAuth = object : GetWebAuthorizationCookies {
        override fun execute(url: String, authType: GetWebAuthorizationCookies.AuthType) =
            Single.just(WebAuthorization("token", "rider-app", mapOf("session" to "s1")))
    }

    @Test
    fun theHistoryOfTheRidersWalletIsShownAndTheCreditOnboardingOpensUntilAccepted() {
        // The balance is set on the wallet the rider's API client reads.
        rider.wallet.creditCents = 1250
        // The remote settings (Firebase's, in the app) with the loyalty programme on.
        val settings = DefaultGetRemoteSettingsUseCase(object : RemoteSettings {
            // Only LOYALTY_PROGRAM_ENABLED reads as on; every other key is off.
            override fun isEnabled(key: RemoteSettingKey) = key == RemoteSettingKey.LOYALTY_PROGRAM_ENABLED
        })
        // This one store instance feeds the onboarding check and is also the one marked accepted
        // below. That sharing is how the acceptance changes the second call's outcome.
        val onboardingStore = OnboardingStore(graph.eventCounterResource())
        val loyalty = LoyaltyModule().run {
            provideLoyaltyGate(provideLoyaltyAvailability(graph.loyaltyService(), settings), graph.loyaltyService())
        }
        val creditModule = CreditModule()
        val viewModel = CreditHistoryViewModel(
            navigator = navigator,
            threadScheduler = schedulers,
            getRequestForCreditHistoryUseCase = CreditHistoryRepository(
                creditModule.provideGetCreditStatusUseCase(credit),
                object : TalmeLixSource { override fun execute() = Single.just(Optional.empty<TalmeLix>()) },
                "https://wallet.example",
                webAuth,
            ),
            getURLTypeForNewPaymentsUseCase = paymentsdomain.GetUrlTypeForNewPaymentsUseCase(),
            getCreditStatus = creditModule.provideGetCreditStatusUseCase(credit),
            timeMachine = unused(),
            analyticsService = RecordingAnalytics(),
            shouldShowCreditOnboardingUseCase = creditModule.provideCreditOnboardingUseCase(
                ShouldShowRalroLorUseCaseImpl(graph.ralroLorResource(), onboardingStore, schedulers),
                loyalty,
            ),
            loadServiceOnboardings = RalroLorUseCaseImpl(graph.ralroLorResource(), schedulers),
            getWebAuthorizationConfig = webAuth,
        )

        // First call, with the onboarding not yet accepted: the navigator is expected to be asked
        // for the credit onboarding.
        viewModel.onSourceChanged(CreditHistorySource.MENU)

        assertEquals(listOf(ServiceOnboarding.ServiceType.Credit), onboardingsOpened)
        // The cast fails the test if the state is anything other than Content.
        val page = (viewModel.state as WebViewScreenState.Content).webViewState.url
        // The page must be under the configured host, on the path of this rider's wallet id.
        assertTrue(page, page.startsWith("https://wallet.example/payment_methods/wallet/${rider.wallet.walletId}/"))

        // Marks acceptance in the same store the onboarding check reads.
        onboardingStore.markOnboardingAccepted(ServiceType.Credit)
        viewModel.onSourceChanged(CreditHistorySource.MENU)

        // Still one entry: after acceptance, the second call opens no onboarding.
        assertEquals(listOf(ServiceOnboarding.ServiceType.Credit), onboardingsOpened)
    }
}

/** A collaborator the path under test never calls. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
