/*
 * Wires the credit history screen's dependencies. A Navigator2 over the activity backs a
 * WebNavigator, and these two plus DeeplinkRouter form the CreditNavigator that
 * CreditHistoryViewModel receives. The view model also gets a CreditHistorySource, built here as a
 * CreditHistoryRepository over the credit status, TalmeLix and web authorization cookie sources
 * plus the environment's base URL. Bindings that this module uses but does not provide must come
 * from the included modules or from UserComponent, or Dagger fails at compile time. No provider is
 * scoped, so every injection builds fresh objects.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import androidx.lifecycle.ViewModel
import app.credit2.CreditModule
import app.credit2.CreditOnboardingUseCase
import app.di.factories.AppLinkModule
import app.di.LoyaltyModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation2.ActivityWebNavigator
import app.navigation5.DeeplinkRouter
import app.payment.credit.CreditHistoryViewModel
import app.payment.credit.CreditNavigator
import app.payment.credit.CreditNavigatorImpl
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import analytics3.AnalyticsTrackerBase
import paymentsdomain.GetUrlTypeForNewPaymentsUseCase
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import com.cydaza.rider.web.injector.WebAuthorizationModule
import credit.CreditHistoryRepository
import credit.CreditHistorySource
import credit.CreditStatusSource
import dagger.Module
import dagger.Provides
import ralrolor.LoadServiceOnboardingsUseCase
import viewmodel.ViewModelFactory
import javax.inject.Provider
import scheduling.TickerScheduler
import environment.Environment2
import app.loyalty2.TalmeLixSource
import webauth.GetWebAuthorizationCookies
import app.web.di.WebModule

/**
 * The included modules add their bindings to this graph; a type bound both here and in one of them
 * would be a duplicate binding, which Dagger rejects.
 */
@Module(
    includes = [
        CreditModule::class,
        RalroLorModule::class,
        WebModule::class,
        LoyaltyModule::class,
        AppLinkModule::class,
        WebAuthorizationModule::class
    ]
)
class CreditHistoryModule {

    @Provides
    fun provideActivityNavigator(activity: CreditHistoryActivity): Navigator2 =
        ActivityNavigator2(activity)

    /**
     * The map parameter's wildcards are suppressed so that its Java type equals the key of
     * Dagger's multibound ViewModel map.
     */
    @Provides
    fun provideViewModelFactory(creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>):
            ViewModelFactory =
        ViewModelFactory(creators)

    /**
     * Navigator2 and WebNavigator are both provided in this module; because Navigator2 is
     * unscoped, CreditNavigatorImpl and the ActivityWebNavigator it receives hold different
     * ActivityNavigator2 instances.
     */
    @Provides
    fun provideCreditHistoryNavigator(
        activityNavigator: Navigator2,
        appRouter: DeeplinkRouter,
        webNavigator: WebNavigator
    ): CreditNavigator = CreditNavigatorImpl(activityNavigator, appRouter, webNavigator)

    /**
     * CreditStatusSource and GetWebAuthorizationCookies reach the view model both directly and
     * inside the CreditHistorySource repository built below.
     */
    @Provides
    fun provideCreditHistoryViewModel(
        navigator: CreditNavigator,
        getRequestForCreditHistoryUseCase: CreditHistorySource,
        threadScheduler: SchedulersProvider,
        getURLTypeForNewPaymentsUseCase: GetUrlTypeForNewPaymentsUseCase,
        getCreditStatusUseCase: CreditStatusSource,
        timeMachine: TickerScheduler,
        analyticsService: AnalyticsTrackerBase,
        shouldShowCreditOnboardingUseCase: CreditOnboardingUseCase,
        loadServiceOnboardingsUseCase: LoadServiceOnboardingsUseCase,
        getWebAuthorizationCookies: GetWebAuthorizationCookies
    ): ViewModel {
        return CreditHistoryViewModel(
            navigator = navigator,
            threadScheduler = threadScheduler,
            getRequestForCreditHistoryUseCase = getRequestForCreditHistoryUseCase,
            getURLTypeForNewPaymentsUseCase = getURLTypeForNewPaymentsUseCase,
            getCreditStatus = getCreditStatusUseCase,
            timeMachine = timeMachine,
            analyticsService = analyticsService,
            shouldShowCreditOnboardingUseCase = shouldShowCreditOnboardingUseCase,
            loadServiceOnboardings = loadServiceOnboardingsUseCase,
            getWebAuthorizationConfig = getWebAuthorizationCookies
        )
    }

    @Provides
    fun provideGetRequestForCreditHistoryUseCase(
        getCreditStatusUseCase: CreditStatusSource,
        getTalmeLixUseCase: TalmeLixSource,
        environment: Environment2,
        getWebAuthorizationConfigUseCase: GetWebAuthorizationCookies
    ): CreditHistorySource {
        // hostUrl is read from environment.baseUrl() once, when this provider runs, so each
        // repository keeps the base URL that was current when it was created.
        return CreditHistoryRepository(
            getCreditStatus = getCreditStatusUseCase,
            getTalmeLix = getTalmeLixUseCase,
            hostUrl = environment.baseUrl(),
            getWebAuthorizationConfig = getWebAuthorizationConfigUseCase
        )
    }

    @Provides
    fun provideWebNavigator(
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator2
    ): WebNavigator = ActivityWebNavigator(
        activityNavigator = activityNavigator,
        viewStateSaver = viewStateSaver
    )
}
