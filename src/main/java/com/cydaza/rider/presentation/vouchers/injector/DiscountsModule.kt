/*
 * Wires up discount loading. DiscountsApi and a String-keyed tiered cache feed DiscountsResource,
 * which GetDiscountsInteractor then wraps as GetDiscountsUseCase. The module also supplies the
 * allies navigation source, built from remote settings and loyalty benefit availability, and it
 * includes LoyaltyModule.
 */
package com.cydaza.rider.presentation.vouchers.injector

import app.loyalty2.AlliesNavigation
import app.loyalty2.AlliesNavigationSource
import app.loyalty2.LoyaltyBenefitAvailability
import cache.RxTieredCache
import com.cydaza.rider.domain.discounts.Discount
import dagger.Module
import dagger.Provides
import dagger.Reusable
import datasource.InMemoryCacheDataSource
import discounts.DiscountsApi
import app.discounts.DiscountsResource
import app.discounts.GetDiscountsInteractor
import app.discounts.GetDiscountsUseCase
import app.di.LoyaltyModule
import settings.GetRemoteSettingsUseCase

@Module(includes = [LoyaltyModule::class])
class DiscountsModule {

    @Provides
    fun provideDiscountsResource(api: DiscountsApi, repository: RxTieredCache<String, Discount>): DiscountsResource {
        return DiscountsResource(api, repository)
    }

    @Provides
    fun provideGetDiscountsUseCase(discountsResource: DiscountsResource): GetDiscountsUseCase {
        return GetDiscountsInteractor(discountsResource)
    }

    @Provides
    fun provideAlliancesNavigationTargetUseCase(
        remoteSettingsResource: GetRemoteSettingsUseCase,
        isLoyaltyBenefitEnabledUseCase: LoyaltyBenefitAvailability
    ) : AlliesNavigationSource {
        return AlliesNavigation(
            isLoyaltyBenefitEnabled = isLoyaltyBenefitEnabledUseCase,
            remoteSettingsResource = remoteSettingsResource
        )
    }

    /**
     * Reusable lets Dagger return an earlier cache instead of building a new one, but it does not
     * promise one shared instance. The other providers here are unscoped and rebuild on each
     * request.
     */
    @Provides
    @Reusable
    fun provideDiscountsRepository(
        inMemoryDatasSource: InMemoryCacheDataSource<String, Discount>
    ): RxTieredCache<String, Discount> {
        // The cache has a single tier, the in-memory source, so cached discounts last only as long
        // as that source does.
        return RxTieredCache(
            cacheDataSources = listOf(inMemoryDatasSource)
        )
    }
}
