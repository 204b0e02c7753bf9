/*
 * Provides the presenters for two voucher views, each returned as BasePresenter<*>. One is the
 * add-voucher presenter, which receives the claim use case. The other is VouchersListPresenter,
 * which receives GetDiscountsUseCase and a Reachability check. The included DiscountsModule and
 * DiscountsApiModule build the list's use case from DiscountsApi, the tiered cache and
 * DiscountsResource, and also provide its AlliesNavigationSource. ProfileModule is included as
 * well. Both providers are unscoped, so each request builds a new presenter.
 */
package com.cydaza.rider.presentation.vouchers.injector

import app.voucher.add.VouchersAddPresenter as AddVoucherViewModel
import navigation.di.Navigator as AlliancesNavigator
import app.loyalty2.AlliesNavigationSource
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.Module
import dagger.Provides
import app.discounts.DiscountByCodeProvider
import app.discounts.GetDiscountsUseCase
import app.navigation2.WebNavigator
import presentation.base2.BasePresenter
import app.reachability.Reachability
import resources.ResourceProvider
import viewstate.StateReader
import viewstate.StateWriter
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.discount.VouchersNavigator
import vouchers.list.VouchersListPresenter

@Module(
    includes = [
        DiscountsModule::class,
        DiscountsApiModule::class,
        ProfileModule::class
    ]
)
class VouchersPresentationModule {

    /**
     * AddVoucherViewModel is an import alias for VouchersAddPresenter. It gets the StateWriter for
     * results and the view state reader, but no ViewStateWriter and no AlliancesNavigator.
     */
    @Provides
    fun provideVouchersViewModel(
        vouchersNavigator: VouchersNavigator,
        claimVoucherUseCase: DiscountByCodeProvider,
        viewStateLoader: ViewStateReader,
        resultStateSaver: StateWriter,
        resourcesProvider: ResourceProvider,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        webNavigator: WebNavigator,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): BasePresenter<*> {
        return AddVoucherViewModel(
            vouchersNavigator = vouchersNavigator,
            claimVoucherUseCase = claimVoucherUseCase,
            resultStateSaver = resultStateSaver,
            viewStateLoader = viewStateLoader,
            getHelpInAppUrlUseCase = getHelpInAppUrlUseCase,
            webNavigator = webNavigator,
            analyticsService = analyticsService,
            threadScheduler = threadScheduler
        )
    }

    /**
     * The list presenter reads results through StateReader, while the add presenter writes through
     * StateWriter. It also gets Reachability, the allies navigation source and AlliancesNavigator,
     * which is the navigation.di.Navigator alias.
     */
    @Provides
    fun provideDiscountsViewModel(
        vouchersNavigator: VouchersNavigator,
        resultStateLoader: StateReader,
        viewStateSaver: ViewStateWriter,
        viewStateLoader: ViewStateReader,
        analyticsService: AnalyticsTrackerBase,
        reachability: Reachability,
        getDiscountsUseCase: GetDiscountsUseCase,
        getAlliancesNavigationTargetUseCase: AlliesNavigationSource,
        alliancesNavigator: AlliancesNavigator,
        threadScheduler: SchedulersProvider
    ): BasePresenter<*> {
        // Named arguments differ from the parameter names here (navigator, getDiscounts,
        // getAlliancesNavigationTarget) and must match the constructor.
        return VouchersListPresenter(
            navigator = vouchersNavigator,
            viewStateLoader = viewStateLoader,
            viewStateSaver = viewStateSaver,
            resultStateLoader = resultStateLoader,
            analyticsService = analyticsService,
            getDiscounts = getDiscountsUseCase,
            getAlliancesNavigationTarget = getAlliancesNavigationTargetUseCase,
            alliancesNavigator = alliancesNavigator,
            threadScheduler = threadScheduler,
            reachability = reachability,
        )
    }
}
