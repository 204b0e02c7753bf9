/*
 * Supplies the voucher screen's navigation and its VouchersPresenter, all built around the bound
 * VouchersActivity. The activity feeds ActivityNavigator and VouchersNavigator. The resulting
 * Navigator is then wrapped, together with the view state writer, into a WebNavigator. The
 * presenter receives those navigators plus state, claim, support URL, analytics and scheduler
 * dependencies. No provider here is scoped, so each injection builds fresh objects.
 */
package com.cydaza.rider.presentation.vouchers.injector

import navigation.di.Navigator as AlliancesNavigator
import navigation.di.NavigationModule
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import dagger.Module
import dagger.Provides
import app.discounts.DiscountByCodeProvider
import app.di.LoyaltyModule
import app.navigation2.ActivityNavigator2 as ActivityNavigator
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2 as Navigator
import app.navigation2.WebNavigator
import viewstate.StateWriter
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.discount.VouchersNavigator
import app.discount.VouchersPresenter

/**
 * Navigator, ActivityNavigator and AlliancesNavigator are import aliases. Navigator and
 * AlliancesNavigator name different types, so the alias on a parameter decides which binding
 * Dagger looks up.
 */
@Module(includes = [NavigationModule::class, LoyaltyModule::class])
class VouchersModule {

    @Provides
    fun provideWebNavigator(viewStateSaver: ViewStateWriter, activityNavigator: Navigator): WebNavigator {
        return ActivityWebNavigator(activityNavigator, viewStateSaver)
    }

    @Provides
    fun provideActivityNavigator(activity: VouchersActivity): Navigator {
        return ActivityNavigator(activity)
    }

    @Provides
    fun provideVouchersNavigator(activity: VouchersActivity): VouchersNavigator {
        return VouchersNavigator(activity)
    }

    /**
     * Arguments are passed by name one to one. Reordering the parameters is harmless, but renaming
     * a constructor parameter must be mirrored here.
     */
    @Provides
    fun provideVouchersPresenter(
        vouchersNavigator: VouchersNavigator,
        viewStateLoader: ViewStateReader,
        viewStateSaver: ViewStateWriter,
        claimVoucherUseCase: DiscountByCodeProvider,
        resultStateSaver: StateWriter,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        webNavigator: WebNavigator,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
        alliancesNavigator: AlliancesNavigator
    ): VouchersPresenter = VouchersPresenter(
        navigator = vouchersNavigator,
        viewStateLoader = viewStateLoader,
        viewStateSaver = viewStateSaver,
        claimVoucherUseCase = claimVoucherUseCase,
        resultStateSaver = resultStateSaver,
        getHelpInAppUrlUseCase = getHelpInAppUrlUseCase,
        webNavigator = webNavigator,
        analyticsService = analyticsService,
        threadScheduler = threadScheduler,
        alliancesNavigator = alliancesNavigator
    )
}
