/*
 * Builds the data path for safety info items in the same shape as SafetySettingsModule.
 * ApiServiceFactory creates a service definition on environment.apiUrl(), and SyviDexInfoApiClient
 * wraps it as SyviDexApi. SyviDexRepositoryResource joins that API with an RxTieredCache over one
 * in-memory tier. SafetyItemAdapter and SyviDexItemsLoader then expose the resource as
 * SafetyItemSource and SyviDexItemsSource for the view models. The network and cache pieces are
 * @Reusable, while the resource and the adapters are created per injection.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.safety.info.SyviDexInfoApiClientDefinition
import com.cydaza.rider.domain.safety.SyviDexInfoItem
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import java.util.concurrent.TimeUnit
import app.di.UserResourceModule
import safety.home.SyviDexApi
import safety.home.SyviDexItemsLoader
import safety.home.SyviDexItemsSource
import safety.home.SyviDexRepositoryResource
import safety.home.SyviDexResource
import safety.home.SafetyItemAdapter
import safety.home.SafetyItemSource
import safetyinfoapi.SyviDexInfoApiClient

@Module(includes = [UserResourceModule::class])
class SyviDexInfoModule {

    companion object

    /**
     * The item source and the items loader both wrap a SyviDexResource, so both read through
     * the cache provided below.
     */
    @Provides
    fun provideGetSafetyDynamicInfoItemUseCase(
        resource: SyviDexResource,
    ): SafetyItemSource {
        return SafetyItemAdapter(
            resource = resource,
        )
    }

    /**
     * Each adapter receives its own SyviDexRepositoryResource, because provideSyviDexInfoService
     * is unscoped.
     */
    @Provides
    fun provideGetSafetyItemsUseCase(
        resource: SyviDexResource,
    ): SyviDexItemsSource {
        return SyviDexItemsLoader(
            resource = resource,
        )
    }

    /**
     * Reusable wrapper over the service definition provided just below.
     */
    @Provides
    @Reusable
    fun provideSyviDexInfoApi(
        safetyInfoApiClientDefinition: SyviDexInfoApiClientDefinition,
    ): SyviDexApi {
        return SyviDexInfoApiClient(
            safetyInfoApiClientDefinition = safetyInfoApiClientDefinition,
        )
    }

    /**
     * The KClass of SyviDexInfoApiClientDefinition selects the service interface; the base URL is
     * read from Environment whenever Dagger builds this binding.
     */
    @Provides
    @Reusable
    fun provideSyviDexInfoApiDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment,
    ): SyviDexInfoApiClientDefinition {
        return ApiServiceFactory(
            url = environment.apiUrl(),
            cydazaApiClient = cydazaApiClient,
        ).createService(SyviDexInfoApiClientDefinition::class)
    }

    /**
     * Values are SyviDexInfoItem keyed by String. The TTL policy and the cache share the injected
     * Clock, and ttl = 10 in TimeUnit.MINUTES gives a 600,000 ms lifetime.
     */
    @Provides
    @Reusable
    fun provideSyviDexInfoCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, SyviDexInfoItem> {
        return InMemoryCacheDataSource(
            priority = 1,
            timeProvider = timeProvider,
            validators = listOf(
                TtlExpirationPolicy(
                    ttl = 10,
                    timeUnit = TimeUnit.MINUTES,
                    timeProvider = timeProvider,
                ),
            ),
        )
    }

    @Provides
    @Reusable
    fun provideSyviDexInfoRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, SyviDexInfoItem>,
    ): RxTieredCache<String, SyviDexInfoItem> {
        return RxTieredCache(
            listOf(
                inMemoryCacheDataSource,
            ),
        )
    }

    /**
     * The resource takes both the remote API and the cache, so its expected types must stay in
     * step with RxTieredCache<String, SyviDexInfoItem> above.
     */
    @Provides
    fun provideSyviDexInfoService(
        api: SyviDexApi,
        repository: RxTieredCache<String, SyviDexInfoItem>,
    ): SyviDexResource {
        return SyviDexRepositoryResource(
            api = api,
            repository = repository,
        )
    }
}
