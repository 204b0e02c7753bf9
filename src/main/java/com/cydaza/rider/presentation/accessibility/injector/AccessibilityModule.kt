/*
 * Dagger bindings for the accessibility options data layer. The API definition is wrapped in an
 * API data source, and that source is paired with a two-tier cache to form an
 * AccessibilityOptionsStore. Both the get and the post use cases read from that store on the
 * scheduler provider. The cache tiers are a SQL-backed repository and an in-memory source. Each
 * tier drops AccessibilityOption entries through a version policy and a TTL policy. A separate
 * local data source built from the Context backs the repository, the mapper and the saver.
 */
package com.cydaza.rider.presentation.accessibility.injector

import android.content.Context
import app.threading.SchedulersProvider
import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import cache.CacheDatabaseHelper
import cache.SqlCacheRepository as DatabaseCacheDataSource
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import fd.AccessibilityApiDataSource
import fd.AccessibilityLocalDataSource
import memorycache.InMemoryCacheDataSource
import environment.Environment
import lh.AccessibilityApi
import accessibilityoptions.AccessibilityDataSource
import accessibilityoptions.AccessibilityOptionsMapper
import lh.AccessibilityOptionsMapperImpl
import accessibilityoptions.AccessibilityOptionsRepository
import lh.AccessibilityOptionsRepositoryImpl
import lh.AccessibilityOptionsSaver
import lh.AccessibilityOptionsSaverImpl
import lh.AccessibilityOptionsStore
import lh.AccessibilityOptionsStoreImpl
import accessibilityoptions.GetAccessibilityOptionsUseCase
import lh.GetAccessibilityOptionsUseCaseImpl
import accessibilityoptions.PostAccessibilityOptionUseCase
import lh.PostAccessibilityOptionUseCaseImpl
import network.api.ApiClient
import network.api.ApiServiceFactory
import clock.Clock

@Module
class AccessibilityModule {

    /**
     * Builds the Retrofit-style service against the environment's API base URL with the shared
     * ApiClient.
     */
    @Provides
    fun provideAccessibilityApi(
        environment: Environment,
        apiClient: ApiClient
    ): AccessibilityApiDefinition = ApiServiceFactory(environment.apiUrl(), apiClient)
        .createService(AccessibilityApiDefinition::class)

    /**
     * The repository, the mapper and the saver each take this Context-backed source.
     */
    @Provides
    fun provideAccessibilityDataSource(context: Context): AccessibilityDataSource =
        AccessibilityLocalDataSource(context)

    /**
     * This use case and the post use case each request an AccessibilityOptionsStore.
     */
    @Provides
    fun provideGetAccessibilityOptionsUseCase(
        threadScheduler: SchedulersProvider,
        resource: AccessibilityOptionsStore
    ): GetAccessibilityOptionsUseCase =
        GetAccessibilityOptionsUseCaseImpl(
            accessibilityOptionsStore = resource,
            threadScheduler = threadScheduler
        )

    @Provides
    fun provideAccessibilityOptionsRepository(
        accessibilityDataSource: AccessibilityDataSource
    ): AccessibilityOptionsRepository =
        AccessibilityOptionsRepositoryImpl(accessibilityDataSource)

    @Provides
    fun provideAccessibilityOptionsMapper(
        accessibilityDataSource: AccessibilityDataSource
    ): AccessibilityOptionsMapper = AccessibilityOptionsMapperImpl(accessibilityDataSource)

    @Provides
    fun providePostAccessibilityOptionUseCase(
        threadScheduler: SchedulersProvider,
        accessibilityResource: AccessibilityOptionsStore
    ): PostAccessibilityOptionUseCase {
        return PostAccessibilityOptionUseCaseImpl(
            threadScheduler,
            accessibilityResource
        )
    }

    /**
     * Adapts the generated API definition to the AccessibilityApi interface that the store
     * expects.
     */
    @Provides
    fun provideAccessibilityApiDataSource(
        accessibilityApi: AccessibilityApiDefinition
    ): AccessibilityApi =
        AccessibilityApiDataSource(accessibilityApi = accessibilityApi)

    /**
     * The SQL tier stores entries at version 1 and checks them against a version-1 policy and a
     * TTL policy, both using the same Clock. The memory tier below uses the same two policies, so
     * both tiers expire entries by the same rules.
     */
    @Provides
    @Reusable
    fun provideDatabaseCache(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, AccessibilityOption>,
        timeProvider: Clock
    ): DatabaseCacheDataSource<String, AccessibilityOption> =
        DatabaseCacheDataSource(
            version = 1,
            timeProvider = timeProvider,
            policies = listOf(
                VersionExpirationPolicy(version = 1),
                TtlExpirationPolicy.create(timeProvider = timeProvider)
            ),
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = AccessibilityOption::class.java
        )

    /**
     * This in-memory tier has priority 1 and uses the same version-1 and TTL validators as the
     * database tier.
     */
    @Provides
    @Reusable
    fun provideMemoryCache(timeProvider: Clock): InMemoryCacheDataSource<String, AccessibilityOption> =
        InMemoryCacheDataSource(
            priority = 1,
            timeProvider = timeProvider,
            validators = listOf(
                VersionExpirationPolicy(version = 1),
                TtlExpirationPolicy.create(timeProvider = timeProvider)
            )
        )

    @Provides
    fun provideAccessibilityOptionSerializer(): DataSerializer<String, AccessibilityOption> {
        // The anonymous TypeToken subclass keeps the generic CacheItem<AccessibilityOption> type
        // at runtime, so Gson can deserialize the wrapped option and not a raw CacheItem.
        val typeOfDataToSave =
            object : TypeToken<CacheItem<AccessibilityOption>>() {}.type
        return DataSerializer(typeOfDataToSave)
    }

    /**
     * Combines the remote API with the tiered cache. This provider has no scope, so Dagger creates
     * a new store for each use case that injects it.
     */
    @Provides
    fun provideAccessibilityOptionsUseCase(
        repo: RxTieredCache<String, AccessibilityOption>,
        api: AccessibilityApi
    ): AccessibilityOptionsStore =
        AccessibilityOptionsStoreImpl(api, repo)

    @Provides
    fun provideAccessibilityOptionsSaver(
        accessibilityDataSource: AccessibilityDataSource
    ): AccessibilityOptionsSaver = AccessibilityOptionsSaverImpl(accessibilityDataSource)

    @Provides
    @Reusable
    fun provideCacheRepository(
        databaseCacheDataSource: DatabaseCacheDataSource<String, AccessibilityOption>,
        memoryCacheDataSource: InMemoryCacheDataSource<String, AccessibilityOption>
    ): RxTieredCache<String, AccessibilityOption> =
        RxTieredCache(
            listOf(databaseCacheDataSource, memoryCacheDataSource)
        )
}
