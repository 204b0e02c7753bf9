/*
 * Wires LanneVik uploads and partial-result storage. A service definition built from the
 * environment's base URL is wrapped as LanneVikApi and then ApiResource, which the upload use case
 * runs with the provided schedulers. Partial results live in a two-tier cache keyed by String,
 * with a database tier and a memory tier. The get, save and clear use cases all go through a
 * PartialResultResource built over that cache.
 */
package com.cydaza.rider.presentation.lannevik.injector

import cache.CacheDatabaseHelper
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.lannevik.LanneVikApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.lannevik.PartialLanneVikResult
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.di.UserResourceModule
import selfieapi.LanneVikApiImpl
import selfiedomain.ApiResource
import selfiedomain.ClearPartialResultUseCase
import selfiedomain.ClearPartialResultUseCaseImpl
import selfiedomain.GetLastPartialResultUseCase
import selfiedomain.GetLastPartialResultUseCaseImpl
import selfiedomain.PartialResultResource
import selfiedomain.PartialResultResourceImpl
import selfiedomain.SavePartialResultUseCase
import selfiedomain.SavePartialResultUseCaseImpl
import selfiedomain.LanneVikApi
import selfiedomain.UploadResultUseCase
import selfiedomain.UploadResultUseCaseImpl
import app.threading.SchedulersProvider

/**
 * Includes UserResourceModule, so its bindings come along wherever this module is installed.
 */
@Module(includes = [UserResourceModule::class])
class LanneVikModule {

    /**
     * Built against the current environment's base URL with the shared ApiClient.
     */
    @Provides
    fun provideLanneVikApi(environment: Environment, client: ApiClient): LanneVikApiDefinition = ApiServiceFactory(
        environment.baseUrl(),
        client
    ).createService(LanneVikApiDefinition::class)

    /**
     * Adapts the raw service definition to the domain LanneVikApi interface.
     */
    @Provides
    fun provideApiAdapter(definition: LanneVikApiDefinition): LanneVikApi = LanneVikApiImpl(definition)

    @Provides
    fun provideApiResource(api: LanneVikApi): ApiResource = ApiResource(api)

    /**
     * Given only the API resource and the schedulers, not the partial-result cache, so uploads
     * bypass local storage.
     */
    @Provides
    fun provideUploadResultUseCase(resource: ApiResource, threadScheduler: SchedulersProvider): UploadResultUseCase =
        UploadResultUseCaseImpl(resource, threadScheduler)

    /**
     * The anonymous TypeToken subclass keeps the generic argument of
     * CacheItem<PartialLanneVikResult>, which a class literal would lose to erasure, so
     * Gson can rebuild cached items.
     */
    @Provides
    fun providePartialResultSerializer(): DataSerializer<String, PartialLanneVikResult> = DataSerializer(
        object : TypeToken<CacheItem<PartialLanneVikResult>>() {}.type
    )

    /**
     * The database source is passed first and the memory source second, and that list order is
     * what RxTieredCache receives.
     */
    @Provides
    fun provideCacheRepository(
        databaseCacheDataSource: SqlCacheRepository<String, PartialLanneVikResult>,
        memoryCacheDataSource: InMemoryCacheDataSource<String, PartialLanneVikResult>,
    ): RxTieredCache<String, PartialLanneVikResult> = RxTieredCache(listOf(databaseCacheDataSource, memoryCacheDataSource))

    /**
     * Items expire by two policies: one tied to the cache version, and a time-to-live driven by
     * the injected clock.
     */
    @Provides
    fun provideDatabaseCacheDataSource(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, PartialLanneVikResult>,
        timeProvider: Clock,
    ): SqlCacheRepository<String, PartialLanneVikResult> {
        // Kept in one local so the store and its VersionExpirationPolicy receive the same number.
        // The memory tier below uses its own local with the same value.
        val version = 1
        val expirationPolicies = listOf(VersionExpirationPolicy(version), TtlExpirationPolicy.create(timeProvider))
        return SqlCacheRepository(
            version,
            timeProvider,
            expirationPolicies,
            databaseHelper,
            dataSerializer,
            PartialLanneVikResult::class.java
        )
    }

    /**
     * Uses the same version and policies as the database tier, but takes no serializer or database
     * helper.
     */
    @Provides
    fun provideMemoryCacheDataSource(timeProvider: Clock): InMemoryCacheDataSource<String, PartialLanneVikResult> {
        val version = 1
        val expirationPolicies = listOf(VersionExpirationPolicy(version), TtlExpirationPolicy.create(timeProvider))
        return InMemoryCacheDataSource(version, timeProvider, expirationPolicies)
    }

    @Provides
    @Reusable
    fun providePartialResultResource(partialLanneVikResultRepository: RxTieredCache<String, PartialLanneVikResult>): PartialResultResource =
        PartialResultResourceImpl(partialLanneVikResultRepository)

    /**
     * Each of the get, save and clear use cases pairs the resource with the schedulers provider.
     */
    @Provides
    fun provideGetLastPartialResultUseCase(partialLanneVikResultResource: PartialResultResource, threadScheduler: SchedulersProvider): GetLastPartialResultUseCase =
        GetLastPartialResultUseCaseImpl(partialLanneVikResultResource, threadScheduler)

    @Provides
    fun provideSavePartialResultUseCase(partialLanneVikResultResource: PartialResultResource, threadScheduler: SchedulersProvider): SavePartialResultUseCase =
        SavePartialResultUseCaseImpl(partialLanneVikResultResource, threadScheduler)

    @Provides
    fun provideClearPartialResultUseCase(partialLanneVikResultResource: PartialResultResource, threadScheduler: SchedulersProvider): ClearPartialResultUseCase =
        ClearPartialResultUseCaseImpl(partialLanneVikResultResource, threadScheduler)

    companion object
}
