/*
 * Supplies the native credit history screen's graph. An ActivityNavigator2 over the activity backs
 * a WebNavigator, and both, with DeeplinkRouter, form the CreditNavigator handed to
 * CreditPresenter, which is bound as this screen's ViewModel. CreditPresenter also takes the
 * credit status, credit onboarding, TalmeLix, loyalty benefit availability and resource sources
 * directly. A CreditHistoryRepository over the environment's base URL is also bound as
 * CreditHistorySource for any consumer in the graph. No provider is scoped, so each injection
 * creates new instances.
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
import app.payment.credit.CreditNavigator
import app.payment.credit.CreditNavigatorImpl
import app.payment.credit.CreditPresenter
import app.threading.SchedulersProvider
import app.viewstate.ViewStateWriter
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import com.cydaza.rider.web.injector.WebAuthorizationModule
import credit.CreditHistoryRepository
import credit.CreditStatusSource
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider
import environment.Environment2
import app.loyalty2.TalmeLixSource
import app.loyalty2.LoyaltyBenefitAvailability
import resources.ResourceProvider
import webauth.GetWebAuthorizationCookies
import app.web.di.WebModule
import credit.CreditHistorySource

/**
 * Bindings this module consumes but does not provide, such as DeeplinkRouter or ResourceProvider,
 * must come from these included modules or from UserComponent.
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
class CreditHistoryNativeModule {

    @Provides
    fun provideActivityNavigator(activity: CreditHistoryNativeActivity): Navigator2 =
        ActivityNavigator2(activity)

    /**
     * Wildcards are suppressed so the parameter type matches Dagger's multibound map key; the
     * entries come from map bindings elsewhere.
     */
    @Provides
    fun provideViewModelFactory(creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>):
            ViewModelFactory =
        ViewModelFactory(creators)

    /**
     * The presenter is returned under the plain ViewModel type, making it the one unqualified
     * ViewModel binding this module declares.
     */
    @Provides
    fun provideCreditHistoryNativeViewModel(
        navigator: CreditNavigator,
        threadScheduler: SchedulersProvider,
        getCreditStatusUseCase: CreditStatusSource,
        analyticsService: AnalyticsTrackerBase,
        shouldShowCreditOnboardingUseCase: CreditOnboardingUseCase,
        getTalmeLixUseCase: TalmeLixSource,
        isLoyaltyBenefitEnabledUseCase: LoyaltyBenefitAvailability,
        resourcesProvider: ResourceProvider
    ): ViewModel {
        return CreditPresenter(
            navigator = navigator,
            threadScheduler = threadScheduler,
            getCreditStatus = getCreditStatusUseCase,
            analyticsService = analyticsService,
            shouldShowCreditOnboardingUseCase = shouldShowCreditOnboardingUseCase,
            getTalmeLixUseCase = getTalmeLixUseCase,
            isLoyaltyBenefitEnabledUseCase = isLoyaltyBenefitEnabledUseCase,
            resourcesProvider = resourcesProvider
        )
    }

    /**
     * Because Navigator2 is unscoped, this CreditNavigatorImpl and the WebNavigator passed to it
     * each wrap the activity in a separate ActivityNavigator2.
     */
    @Provides
    fun provideCreditHistoryNavigator(
        activityNavigator: Navigator2,
        appRouter: DeeplinkRouter,
        webNavigator: WebNavigator
    ): CreditNavigator = CreditNavigatorImpl(activityNavigator, appRouter, webNavigator)

    @Provides
    fun provideGetRequestForCreditHistoryUseCase(
        getCreditStatusUseCase: CreditStatusSource,
        getTalmeLixUseCase: TalmeLixSource,
        environment: Environment2,
        getWebAuthorizationConfigUseCase: GetWebAuthorizationCookies
    ): CreditHistorySource {
        // The base URL is taken from environment.baseUrl() when the provider runs and stays fixed
        // for that repository instance.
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
