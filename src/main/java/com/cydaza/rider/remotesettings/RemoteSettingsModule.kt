/*
 * Dagger wiring for remote settings. Firebase Remote Config, with a one-hour minimum fetch
 * interval and app defaults, is wrapped as the remote source. A two-tier local cache is built from
 * an in-memory store and an SQL-backed store, both holding LocalRemoteSetting values keyed by
 * String. CachedRemoteSettings joins the remote source and the cache, and the use case, reader,
 * writer and refresher provided here all share that one RemoteSettings. Only the remote source
 * provider is open, so a subclass can swap the Firebase source, for example in tests.
 */
package com.cydaza.rider.remotesettings

import analytics3.AnalyticsTrackerBase
import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.database.repository.typeOfSerializedData
import com.cydaza.rider.domain.remotesettings.LocalRemoteSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import dagger.Reusable
import experiments.ExperimentResource
import memorycache.InMemoryCacheDataSource
import remoteconfig.RemoteConfigDataSource
import settings.CachedRemoteSettings
import settings.DefaultGetRemoteSettingsUseCase
import settings.DefaultRemoteSettingsReader
import settings.DefaultRemoteSettingsRefresher
import settings.DefaultRemoteSettingsWriter
import settings.GetRemoteSettingsUseCase
import settings.RemoteConfigDefaults
import settings.RemoteSetting
import settings.RemoteSettings
import settings.RemoteSettingsReader
import settings.RemoteSettingsRefresher
import settings.RemoteSettingsWriter
import app.threading.SchedulersProvider
import app.threading.ThreadExecutor
import java.util.concurrent.TimeUnit

@Module
open class RemoteSettingsModule {

    /**
     * One value serves as both the capacity passed to each cache tier and the argument of its
     * VersionExpirationPolicy, so changing it changes both.
     */
    val cacheSize = 2

    @Provides
    @Reusable
    fun providesLRSDataSerializer(): DataSerializer<String, LocalRemoteSetting> =
        DataSerializer(typeOfSerializedData<String, LocalRemoteSetting>())

    /**
     * TimeUnit turns one hour into 3600 seconds, so fetches closer together than that are expected
     * to be served from Firebase's copy.
     */
    @Provides
    fun provideFirebaseRemoteConfigSettings(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1)).build()

    /**
     * getInstance returns the process-wide Firebase instance, and without a scope this provider
     * runs again for each injection, setting the same settings and defaults again each time.
     */
    @Provides
    fun provideFirebaseRemoteConfig(
        firebaseRemoteConfigSettings: FirebaseRemoteConfigSettings,
        remoteConfigDefaults: RemoteConfigDefaults
    ): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
        // Both calls are asynchronous and their tasks are not awaited, so a read made right after
        // provision may run before the settings or defaults have been applied.
        setConfigSettingsAsync(firebaseRemoteConfigSettings)
        setDefaultsAsync(remoteConfigDefaults.defaults)
    }

    @Provides
    fun provideRemoteConfigDefaults(): RemoteConfigDefaults = RemoteConfigDefaults()

    /**
     * Reusable so that dependents tend to share one RemoteConfigDataSource running its work on the
     * given ThreadExecutor.
     */
    @Provides
    @Reusable
    open fun provideRemoteConfigDataSource(
        remoteConfig: FirebaseRemoteConfig,
        threadExecutor: ThreadExecutor
    ): RemoteSetting = RemoteConfigDataSource(remoteConfig, threadExecutor)

    /**
     * Persistent tier of the local cache, storing entries as strings through the serializer and
     * capped at cacheSize.
     */
    @Provides
    fun provideDatabaseDatasource(
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        serializer: DataSerializer<String, LocalRemoteSetting>
    ): SqlCacheRepository<String, LocalRemoteSetting> = SqlCacheRepository(
        cacheSize,
        timeProvider,
        listOf(VersionExpirationPolicy(cacheSize)),
        databaseHelper,
        serializer,
        LocalRemoteSetting::class.java
    )

    /**
     * Fast tier with the same capacity and expiration policy as the SQL tier, so both tiers keep
     * the same limit.
     */
    @Provides
    fun provideMemoryDatasource(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, LocalRemoteSetting> = InMemoryCacheDataSource(
        cacheSize,
        timeProvider,
        listOf(VersionExpirationPolicy(cacheSize))
    )

    /**
     * The tiers are listed with memory first and the database second.
     */
    @Provides
    fun provideCompositeDatasource(
        memoryDatasource: InMemoryCacheDataSource<String, LocalRemoteSetting>,
        dataBaseDatasource: SqlCacheRepository<String, LocalRemoteSetting>
    ): RxTieredCache<String, LocalRemoteSetting> = RxTieredCache(
        listOf(memoryDatasource, dataBaseDatasource)
    )

    /**
     * Every reader, writer, use case and refresher below takes this single RemoteSettings, so they
     * all see the same cache.
     */
    @Provides
    @Reusable
    fun provideRemoteSettings(
        remoteSettings: RemoteSetting,
        localCache: RxTieredCache<String, LocalRemoteSetting>
    ): RemoteSettings = CachedRemoteSettings(remoteSettings, localCache)

    @Provides
    fun provideRemoteSettingsRepository(
        remoteSettings: RemoteSettings
    ): GetRemoteSettingsUseCase = DefaultGetRemoteSettingsUseCase(remoteSettings)

    @Provides
    fun provideRemoteSettingsWriter(
        remoteSettings: RemoteSettings,
    ): RemoteSettingsWriter = DefaultRemoteSettingsWriter(remoteSettings)

    @Provides
    fun provideRemoteSettingsReader(
        remoteSettings: RemoteSettings,
    ): RemoteSettingsReader = DefaultRemoteSettingsReader(remoteSettings)

    @Provides
    fun provideRemoteSettingsTracker(
        threadScheduler: SchedulersProvider,
        remoteSettings: RemoteSettings,
        analyticsService: AnalyticsTrackerBase,
        experimentResource: ExperimentResource
    ): RemoteSettingsRefresher {
        // Combines the shared settings with the scheduler, analytics and experiment resource for
        // refreshing.
        return DefaultRemoteSettingsRefresher(threadScheduler, remoteSettings, analyticsService, experimentResource)
    }
}
