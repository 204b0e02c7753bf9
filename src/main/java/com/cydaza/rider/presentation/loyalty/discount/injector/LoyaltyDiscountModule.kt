/*
 * Supplies the bindings for the loyalty discount screen's component. The builder-bound activity
 * becomes a Navigator2, and a LoyaltyService is wrapped into a status source and a refresh action.
 * Those two, plus analytics, TalmeLixSource and schedulers, build a LoyaltyDiscountPresenter
 * exposed as a ViewModel. None of the methods carry a scope, so Dagger runs each provider again
 * for every request.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector

import androidx.lifecycle.ViewModel
import app.loyalty.analytics.LoyaltyNavigationModule
import app.loyalty2.LoyaltyRefreshAction
import app.loyalty2.LoyaltyRefresher
import app.loyalty2.LoyaltyStatusFetcher
import app.loyalty2.LoyaltyStatusSource
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import com.cydaza.rider.presentation.vouchers.injector.DiscountsApiModule
import com.cydaza.rider.presentation.vouchers.injector.DiscountsModule
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import javax.inject.Provider
import loyalty.discount.LoyaltyDiscountPresenter
import loyalty4.LoyaltyService
import talmelix.TalmeLixSource

@Module(
    includes = [LoyaltyNavigationModule::class, DiscountsModule::class, DiscountsApiModule::class]
)
class LoyaltyDiscountModule {

    @Provides
    fun provideNavigator(activity: LoyaltyDiscountActivity): Navigator2 = ActivityNavigator2(activity)

    /**
     * The LoyaltyService taken here and in the next method comes from elsewhere in the graph, not
     * from this module.
     */
    @Provides
    fun provideClaimLoyaltyDiscountUseCase(loyaltyResource: LoyaltyService): LoyaltyRefreshAction = LoyaltyRefresher(loyaltyResource)

    @Provides
    fun provideGetLoyaltyDiscountUseCase(loyaltyResource: LoyaltyService): LoyaltyStatusSource = LoyaltyStatusFetcher(loyaltyResource)

    /**
     * The map is not built in this module; the factory only wraps the class-to-provider entries
     * the graph supplies.
     */
    @Provides
    fun provideViewModelFactory(creators: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) = ViewModelFactory(creators)

    /**
     * Named arguments tie each dependency to its presenter parameter, whatever order the
     * parameters are listed in.
     */
    @Provides
    fun provideLoyaltyDiscountViewModel(
        getLoyaltyDiscount: LoyaltyStatusSource,
        claimLoyaltyDiscount: LoyaltyRefreshAction,
        analyticsService: AnalyticsTrackerBase,
        getLoyaltyAnalyticsLevel: TalmeLixSource,
        threadScheduler: SchedulersProvider
    ): ViewModel = LoyaltyDiscountPresenter(
        getLoyaltyDiscount = getLoyaltyDiscount,
        claimLoyaltyDiscount = claimLoyaltyDiscount,
        analyticsService = analyticsService,
        getLoyaltyAnalyticsLevel = getLoyaltyAnalyticsLevel,
        threadScheduler = threadScheduler
    )
}
