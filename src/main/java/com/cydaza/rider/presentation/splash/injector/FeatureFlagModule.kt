/*
 * Wires the feature flag stack. An API definition built from the environment's base URL feeds
 * FeatureFlagApiImpl. Two tiered caches, one for fetched flags and one for locally modified flags,
 * each combine a SQL tier and an in-memory tier. FeatureFlagManager merges the API, both caches
 * and analytics into one FeatureFlagResource. UpdateFeatureFlag and FetchRemoteFeatureFlags each
 * wrap that resource with the schedulers. Fetched-flag tiers carry version and TTL policies, while
 * locally modified tiers carry only the version policy. Because the class and several providers
 * are open, a subclass can override those bindings.
 */
package com.cydaza.rider.presentation.splash.injector

import analytics3.AnalyticsTrackerBase as AnalyticsTracker
import cache.CacheDatabaseHelper
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.featureflag.FeatureFlagApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.featureflag.FeatureFlag
import com.cydaza.rider.domain.featureflag.FeatureFlagManager
import com.cydaza.rider.domain.featureflag.LocallyModifiedFeatureFlag
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import featureflag.FeatureFlagKey
import featureflag.FeatureFlagResource
import featureflag.FeatureFlagUpdater
import featureflag.FeatureFlagsSource
import featureflag.FetchRemoteFeatureFlags
import featureflag.RemoteFeatureFlagsUseCase
import featureflag.UpdateFeatureFlag
import featureflagapi.FeatureFlagApiImpl
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.threading.SchedulersProvider

@Module
open class FeatureFlagModule {

    @Provides
    open fun provideFeatureFlagCoordinator(
        threadScheduler: SchedulersProvider,
        featureFlagResource: FeatureFlagResource
    ): FeatureFlagUpdater = UpdateFeatureFlag(threadScheduler, featureFlagResource)

    @Provides
    fun provideFeatureFlagApiDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment
    ): FeatureFlagApiDefinition {
        // The service is created against the base URL at injection time, so a change to
        // Environment is picked up only by later injections.
        return ApiServiceFactory(environment.baseUrl(), cydazaApiClient).createService(FeatureFlagApiDefinition::class)
    }

    @Provides
    fun provideFeatureFlagCacheKeySerializer(
    ): DataSerializer<FeatureFlagKey, FeatureFlag> {
        // The anonymous TypeToken subclass keeps the full generic type CacheItem<out FeatureFlag>
        // at runtime. A plain class literal would lose the type argument to erasure.
        return DataSerializer(object : TypeToken<CacheItem<out FeatureFlag>>() {}.type)
    }

    @Provides
    fun provideFeatureFlagApi(
        featureFlagApiDefinition: FeatureFlagApiDefinition
    ): FeatureFlagsSource = FeatureFlagApiImpl(featureFlagApiDefinition)

    /**
     * The list order, SQL tier first and memory tier second, is the order handed to RxTieredCache.
     * Any lookup or write order it applies follows that list.
     */
    @Provides
    fun provideFeatureFlagCacheRepository(
        databaseCacheDataSource: SqlCacheRepository<FeatureFlagKey, FeatureFlag>,
        memoryCacheDataSource: InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag>
    ): RxTieredCache<FeatureFlagKey, FeatureFlag> {
        return RxTieredCache(listOf(databaseCacheDataSource, memoryCacheDataSource))
    }

    /**
     * The fetched-flag cache and the locally modified cache are distinct keys because their type
     * arguments differ. Dagger therefore never confuses the two RxTieredCache parameters.
     */
    @Provides
    open fun provideFeatureFlagResource(
        api: FeatureFlagsSource,
        featureFlagRepository: RxTieredCache<FeatureFlagKey, FeatureFlag>,
        locallyModifiedFeatureFlagRepository: RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag>,
        analyticsService: AnalyticsTracker
    ): FeatureFlagResource = FeatureFlagManager(
        featureFlagApi = api,
        featureFlagRepository = featureFlagRepository,
        locallyModifiedFeatureFlagRepository = locallyModifiedFeatureFlagRepository,
        analyticsService = analyticsService
    )

    @Provides
    @Reusable
    fun provideFeatureFlagDatabaseCache(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<FeatureFlagKey, FeatureFlag>,
        timeProvider: Clock
    ): SqlCacheRepository<FeatureFlagKey, FeatureFlag> {
        // The first argument and the VersionExpirationPolicy value are both 4, as in every cache
        // in this module. Both policies read time from the same Clock the repository gets.
        return SqlCacheRepository(4,
            timeProvider,
            listOf(
                VersionExpirationPolicy(4),
                TtlExpirationPolicy.create(timeProvider),
            ),
            databaseHelper,
            dataSerializer,
            FeatureFlag::class.java
        )
    }

    /**
     * This cache lists only VersionExpirationPolicy, with no TTL policy, unlike the fetched-flag
     * cache.
     */
    @Provides
    @Reusable
    fun provideLocallyModifiedFeatureFlagDatabaseCache(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag>,
        timeProvider: Clock
    ): SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag> {
        return SqlCacheRepository(4,
            timeProvider,
            listOf(VersionExpirationPolicy(4)),
            databaseHelper,
            dataSerializer,
            LocallyModifiedFeatureFlag::class.java
        )
    }

    /**
     * This mirrors the locally modified SQL tier: the same value 4 and a version-only policy list.
     */
    @Provides
    @Reusable
    fun provideLocallyModifiedFeatureFlagMemoryCache(
        timeProvider: Clock
    ): InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag> {
        return InMemoryCacheDataSource(
            4,
            timeProvider,
            listOf(VersionExpirationPolicy(4))
        )
    }

    /**
     * This mirrors the fetched-flag SQL tier, applying both version and TTL policies with the
     * shared Clock.
     */
    @Provides
    @Reusable
    fun provideFeatureFlagMemoryCache(
        timeProvider: Clock
    ): InMemoryCacheDataSource<FeatureFlagKey, FeatureFlag> {
        return InMemoryCacheDataSource(
            4,
            timeProvider,
            listOf(
                VersionExpirationPolicy(4),
                TtlExpirationPolicy.create(timeProvider),
            )
        )
    }

    /**
     * FetchRemoteFeatureFlags receives its own FeatureFlagManager, because the resource binding is
     * unscoped.
     */
    @Provides
    open fun provideFeatureFlagLocalResource(
        threadScheduler: SchedulersProvider,
        featureFlagResource: FeatureFlagResource
    ): RemoteFeatureFlagsUseCase = FetchRemoteFeatureFlags(threadScheduler, featureFlagResource)

    /**
     * This tier list is in the same order as the fetched-flag cache: SQL first, then memory.
     */
    @Provides
    fun provideLocallyModifiedFeatureFlagRepository(
        locallyModifiedDatasource: SqlCacheRepository<FeatureFlagKey, LocallyModifiedFeatureFlag>,
        localModifiedInMemoryDatasource: InMemoryCacheDataSource<FeatureFlagKey, LocallyModifiedFeatureFlag>
    ): RxTieredCache<FeatureFlagKey, LocallyModifiedFeatureFlag> {
        return RxTieredCache(
            listOf(locallyModifiedDatasource, localModifiedInMemoryDatasource)
        )
    }

    /**
     * The captured type must match the LocallyModifiedFeatureFlag entries that the SQL cache above
     * reads and writes.
     */
    @Provides
    fun provideLocallyModifiedFeatureFlagSerializer(
    ): DataSerializer<FeatureFlagKey, LocallyModifiedFeatureFlag> {
        return DataSerializer(object : TypeToken<CacheItem<out LocallyModifiedFeatureFlag>>() {}.type)
    }

    companion object
}
