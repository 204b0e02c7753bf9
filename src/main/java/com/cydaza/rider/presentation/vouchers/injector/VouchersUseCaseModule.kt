/*
 * Turns DiscountsResource into a DiscountByCodeProvider through DiscountResourceAdapter, then uses
 * that provider to build an AppLinkVoucherHandler. The included DiscountsModule and
 * DiscountsApiModule supply the resource chain.
 */
package com.cydaza.rider.presentation.vouchers.injector

import analytics3.AnalyticsTrackerBase
import app.navigation5.AppLinkListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import app.discounts.DiscountByCodeProvider
import app.discounts.DiscountResourceAdapter
import app.discounts.DiscountsResource
import app.threading.SchedulersProvider
import app.discount.AppLinkVoucherHandler

@Module(includes = [DiscountsModule::class, DiscountsApiModule::class])
class VouchersUseCaseModule {

    /**
     * IntoSet adds the handler to the Set<AppLinkListener> multibinding. Consumers of that set
     * receive it alongside any other listeners, rather than as a direct binding.
     */
    @Provides
    @IntoSet
    fun provideVouchersUseCase(
        voucherUseCase: DiscountByCodeProvider,
        threadScheduler: SchedulersProvider,
        analyticsService: AnalyticsTrackerBase
    ): AppLinkListener {
        return AppLinkVoucherHandler(
            claimDiscountUseCase = voucherUseCase,
            threadScheduler = threadScheduler,
            analyticsService = analyticsService
        )
    }

    @Provides
    fun provideClaimVoucherUseCase(discountsResource: DiscountsResource): DiscountByCodeProvider {
        return DiscountResourceAdapter(discountsResource)
    }
}
