/*
 * Supplies the bindings for LoyaltyActivityComponent: an activity navigator, a ViewModel factory,
 * a web navigator and the principal-screen presenter exposed as ViewModel. The Navigator2 built
 * from the activity goes into ActivityWebNavigator along with a ViewStateWriter. The resulting
 * WebNavigator reaches the presenter together with the loyalty details, stored-progress,
 * credit-onboarding and dev-feature use cases. LoyaltyNavigationModule and CreditModule are
 * included so their bindings join this graph.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import app.credit2.CreditModule
import app.credit2.CreditOnboardingUseCase
import dagger.Module
import dagger.Provides
import devfeatures.GetDevFeatureUseCase
import javax.inject.Provider
import app.loyalty2.LoyaltyDetailsUseCase
import app.loyalty2.LoyaltyProgressUseCase
import app.loyalty2.ProgressRecording
import talmelix.LoyaltyAnalyticsLevel
import app.loyalty.analytics.LoyaltyNavigationModule
import app.loyalty.analytics.LoyaltyNavigator
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.dismiss.LoyaltyPrincipalPresenter
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateWriter

@Module(
    includes = [
        LoyaltyNavigationModule::class,
        CreditModule::class
    ]
)
class LoyaltyActivityModule {

    /**
     * Built from the activity bound in the component builder; this is also the navigator that
     * provideWebNavigator wraps.
     */
    @Provides
    fun provideNavigator(activity: LoyaltyActivity): Navigator2 = ActivityNavigator2(activity)

    @Provides
    fun provideViewModelFactory(creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>) = ViewModelFactory(creators)

    /**
     * Arguments are named, and two are renamed on the way in: getStoredLoyaltyProgressUseCase
     * becomes getStoredLoyaltyProgress, and storeLoyaltyProgressUseCase becomes
     * storeLoyaltyProgress.
     */
    @Provides
    fun provideLoyaltyViewModel(
        getLoyaltyDetails: LoyaltyDetailsUseCase,
        navigator: LoyaltyNavigator,
        webNavigator: WebNavigator,
        analyticsService: AnalyticsTrackerBase,
        getLoyaltyAnalyticsLevel: LoyaltyAnalyticsLevel,
        shouldShowCreditOnboarding: CreditOnboardingUseCase,
        getStoredLoyaltyProgressUseCase: LoyaltyProgressUseCase,
        storeLoyaltyProgressUseCase: ProgressRecording,
        threadScheduler: SchedulersProvider,
        getDevFeatureUseCase: GetDevFeatureUseCase
    ): ViewModel = LoyaltyPrincipalPresenter(
        getLoyaltyDetails = getLoyaltyDetails,
        navigator = navigator,
        webNavigator = webNavigator,
        analyticsService = analyticsService,
        getLoyaltyAnalyticsLevel = getLoyaltyAnalyticsLevel,
        shouldShowCreditOnboarding = shouldShowCreditOnboarding,
        getStoredLoyaltyProgress = getStoredLoyaltyProgressUseCase,
        storeLoyaltyProgress = storeLoyaltyProgressUseCase,
        threadScheduler = threadScheduler,
        getDevFeatureUseCase = getDevFeatureUseCase
    )

    /**
     * Unscoped, so each request builds a new ActivityWebNavigator around a new ActivityNavigator2
     * from provideNavigator.
     */
    @Provides
    fun provideWebNavigator(viewStateSaver: ViewStateWriter, activityNavigator: Navigator2): WebNavigator =
        ActivityWebNavigator(
            activityNavigator = activityNavigator,
            viewStateSaver = viewStateSaver
        )
}
