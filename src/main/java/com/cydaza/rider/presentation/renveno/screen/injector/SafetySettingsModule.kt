/*
 * Builds the chain behind SafetySettingsProvider. ApiServiceFactory creates a service definition
 * against environment.apiUrl(), and SafetySettingsStatusRepository wraps it as the API.
 * SafetySettingsRepository joins that API with an RxTieredCache whose only tier is an in-memory
 * cache with a ten-minute TTL, and SafetySettingsUseCase adds the UserRepository on top. The
 * network, cache and API pieces are @Reusable, which lets Dagger reuse an instance but does not
 * promise a single one; the outer two are created per injection.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import cache.RxTieredCache
import cache.TtlExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.safety.settings.SafetySettingsStatusApiDefinition
import com.cydaza.rider.domain.safety.settings.RemoteSafetySettingsStatus
import com.cydaza.rider.domain.safety.settings.SafetySettingsUseCase
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import java.util.concurrent.TimeUnit
import app.di.UserResourceModule
import safety.SafetySettingsApi
import safety.SafetySettingsProvider
import safety.SafetySettingsRepository
import safety.SafetySettingsSource
import safetysettings.SafetySettingsStatusRepository
import user.UserRepository

@Module(includes = [UserResourceModule::class])
class SafetySettingsModule {

    companion object

    @Provides
    fun provideSafetySettingsUseCase(
        resource: SafetySettingsSource,
        userResource: UserRepository,
    ): SafetySettingsProvider = SafetySettingsUseCase(resource, userResource)

    /**
     * Entries keyed by String expire under TtlExpirationPolicy; ttl = 10 with TimeUnit.MINUTES is
     * a 600,000 ms window, measured against the same injected Clock the cache uses.
     */
    @Provides
    @Reusable
    fun provideSettingsCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, RemoteSafetySettingsStatus> {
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
    fun provideSettingsRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, RemoteSafetySettingsStatus>,
    ): RxTieredCache<String, RemoteSafetySettingsStatus> {
        // Only the in-memory source is passed as a tier, so its lifetime rules are the only ones
        // applied to these entries.
        return RxTieredCache(
            listOf(
                inMemoryCacheDataSource,
            ),
        )
    }

    @Provides
    @Reusable
    fun provideSettingsApi(apiClientDefinition: SafetySettingsStatusApiDefinition): SafetySettingsApi {
        return SafetySettingsStatusRepository(
            apiClientDefinition = apiClientDefinition,
        )
    }

    @Provides
    @Reusable
    fun provideSettingsApiDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment,
    ): SafetySettingsStatusApiDefinition {
        // createService is given the definition's KClass, and the base URL is read from
        // Environment when this provider runs.
        return ApiServiceFactory(
            url = environment.apiUrl(),
            cydazaApiClient = cydazaApiClient,
        ).createService(SafetySettingsStatusApiDefinition::class)
    }

    @Provides
    fun provideSettingsGateway(
        api: SafetySettingsApi,
        repository: RxTieredCache<String, RemoteSafetySettingsStatus>,
    ): SafetySettingsSource {
        return SafetySettingsRepository(
            api = api,
            repository = repository,
        )
    }
}
