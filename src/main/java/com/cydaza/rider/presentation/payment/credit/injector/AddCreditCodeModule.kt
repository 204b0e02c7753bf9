/*
 * Supplies the objects for the add-credit-code screen. A Navigator2 over the activity feeds both
 * the web navigator and the wallet navigator. These, plus a claim-credit source, schedulers and
 * analytics, build AddCreditCodeViewModel. No provider is scoped, so each request creates a new
 * instance.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import androidx.lifecycle.ViewModel
import app.credit2.CreditModule
import app.di.factories.AppLinkModule
import app.di.LoyaltyModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation2.ActivityWebNavigator
import app.payment.credit.AddCreditCodeViewModel
import app.payment.credit.WalletNavigator
import app.payment.credit.WalletNavigatorImpl
import app.threading.SchedulersProvider
import analytics3.AnalyticsTrackerBase
import app.viewstate.ViewStateWriter
import credit.ClaimCreditSource
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider

@Module(includes = [CreditModule::class, LoyaltyModule::class, AppLinkModule::class])
class AddCreditCodeModule {

    @Provides
    fun provideActivityNavigator(activity: AddCreditCodeActivity): Navigator2 =
        ActivityNavigator2(activity)

    @Provides
    fun provideViewModelFactory(creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>):
            ViewModelFactory =
        ViewModelFactory(creators)

    /**
     * WebNavigator comes from provideWebNavigator below; because Navigator2 is unscoped, this
     * navigator and the web navigator each hold a separate ActivityNavigator2 over the same
     * activity.
     */
    @Provides
    fun provideAddCreditCodeNavigator(
        activityNavigator: Navigator2,
        webNavigator: WebNavigator
    ): WalletNavigator = WalletNavigatorImpl(activityNavigator, webNavigator)

    @Provides
    fun provideAddCreditCodeViewModel(
        claimCreditCodeUseCase: ClaimCreditSource,
        threadScheduler: SchedulersProvider,
        addCreditCodeNavigator: WalletNavigator,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return AddCreditCodeViewModel(
            claimCreditCode = claimCreditCodeUseCase,
            threadScheduler = threadScheduler,
            addCreditCodeNavigator = addCreditCodeNavigator,
            analyticsService = analyticsService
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
