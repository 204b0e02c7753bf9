/*
 * Provides the beta status use case and what it reads. Firebase App Distribution is wrapped in
 * FirebaseAppDistributionService, which runs on the thread executor. Beta records sit in a tiered
 * cache whose in-memory source comes before the SQL repository; both are built with CACHE_VERSION
 * and a VersionExpirationPolicy on it. BetaRecordsResource reads through that cache.
 * GetBetaStatusUseCaseImpl combines the resource with the distribution, the app build, the remote
 * settings and the schedulers.
 */
package com.cydaza.rider.appdistribution

import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import appbuild.AppBuildResource
import appstatus.AppDistribution
import appstatus.AppResource
import appstatus.BetaRecordsResource
import appstatus.FirebaseAppDistributionService
import appstatus.GetBetaStatusUseCase
import appstatus.GetBetaStatusUseCaseImpl
import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.appdistribution.BetaRecordsData
import com.google.firebase.appdistribution.FirebaseAppDistribution
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import memorycache.InMemoryCacheDataSource
import settings.RemoteSettings

/** The beta distribution: Firebase App Distribution and the beta records kept on the device. */
@Module
class AppDistributionModule {

    @Provides
    fun provideFirebaseAppDistribution(): FirebaseAppDistribution = FirebaseAppDistribution.getInstance()

    @Provides
    fun provideAppDistribution(distribution: FirebaseAppDistribution, threadExecutor: ThreadExecutor): AppDistribution =
        FirebaseAppDistributionService(distribution, threadExecutor)

    /**
     * The anonymous TypeToken subclass keeps the full generic type CacheItem<BetaRecordsData>,
     * which a class literal would erase, so the serializer has that type for each item.
     */
    @Provides
    fun provideDataSerializer(): DataSerializer<String, BetaRecordsData> =
        DataSerializer(object : TypeToken<CacheItem<BetaRecordsData>>() {}.type)

    /**
     * Takes the same CACHE_VERSION and policy as the SQL tier, so both tiers always share one
     * version.
     */
    @Provides
    fun provideInMemoryCacheDataSource(clock: Clock): InMemoryCacheDataSource<String, BetaRecordsData> =
        InMemoryCacheDataSource(CACHE_VERSION, clock, listOf(VersionExpirationPolicy(CACHE_VERSION)))

    @Provides
    fun provideSqlCacheRepository(
        clock: Clock,
        cacheDatabase: CacheDatabase,
        dataSerializer: DataSerializer<String, BetaRecordsData>
    ): SqlCacheRepository<String, BetaRecordsData> = SqlCacheRepository(
        CACHE_VERSION, clock, listOf(VersionExpirationPolicy(CACHE_VERSION)), cacheDatabase, dataSerializer, BetaRecordsData::class.java
    )

    /**
     * The list order places the in-memory source first and the SQL repository second.
     */
    @Provides
    fun provideRxTieredCache(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, BetaRecordsData>,
        sqlCacheRepository: SqlCacheRepository<String, BetaRecordsData>
    ): RxTieredCache<String, BetaRecordsData> = RxTieredCache(listOf(inMemoryCacheDataSource, sqlCacheRepository))

    @Provides
    fun provideAppResource(records: RxTieredCache<String, BetaRecordsData>): AppResource = BetaRecordsResource(records)

    @Provides
    fun provideGetBetaStatusUseCase(
        schedulersProvider: SchedulersProvider,
        appDistribution: AppDistribution,
        appBuildResource: AppBuildResource,
        remoteSettings: RemoteSettings,
        records: AppResource
    ): GetBetaStatusUseCase = GetBetaStatusUseCaseImpl(schedulersProvider, appDistribution, appBuildResource, remoteSettings, records)

    /**
     * The single version passed to both cache tiers and their expiration policies; changing it
     * changes both at once.
     */
    private companion object {
        const val CACHE_VERSION = 1
    }
}
