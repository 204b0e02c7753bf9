/*
 * Dagger wiring for advertising. An API definition built from the environment's base URL and the
 * shared HttpClient feeds AdvertisementImpressionDataSource, which acts as the AdImpressionSender.
 * AdvertisementManager combines a tiered cache of AdvertisementConfiguration, remote settings,
 * that sender, and the user and authorization resources. The impression tracker and AdsRepository
 * both wrap the manager. The cache sources, the serializer and the tiered cache are @Reusable, but
 * the manager is unscoped, so the tracker and the repository can each receive a separate manager
 * built over the same reusable caches.
 */
package com.cydaza.rider.injector.application

import app.ads2.AdImpressionSender
import app.ads2.AdImpressionTracker
import app.ads2.AdsRepository
import app.ads2.DefaultAdImpressionTracker
import ads.api.AdvertisementImpressionDataSource
import network.api.ApiServiceFactory
import authorization.AppAuthorizationResource
import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.ads.AdvertisementApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.ads.AdvertisementDataSourceImpl
import com.cydaza.rider.domain.ads.AdvertisementManager
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import memorycache.InMemoryCacheDataSource
import network.HttpClient
import settings.RemoteSettings
import user.AppUserResource

@Module
class AdsModule {

    @Provides
    fun provideAdsDataSource(resource: AdvertisementManager): AdImpressionTracker = DefaultAdImpressionTracker(resource)

    @Provides
    fun provideAdsApi(definition: AdvertisementApiDefinition): AdImpressionSender =
        AdvertisementImpressionDataSource(definition)

    @Provides
    fun provideAdvertisementApiDefinition(environment: Environment2, client: HttpClient): AdvertisementApiDefinition {
        // Unscoped, so every request for the definition builds a new ApiServiceFactory from the
        // current base URL.
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(AdvertisementApiDefinition::class)
    }

    @Provides
    @Reusable
    fun provideAdsRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, AdvertisementConfiguration>,
        databaseCacheDataSource: SqlCacheRepository<String, AdvertisementConfiguration>
    ): RxTieredCache<String, AdvertisementConfiguration> =
        RxTieredCache(listOf(databaseCacheDataSource, inMemoryCacheDataSource))

    @Provides
    fun provideAdsResource(
        repository: RxTieredCache<String, AdvertisementConfiguration>,
        remoteSettings: RemoteSettings,
        api: AdImpressionSender,
        appUserResource: AppUserResource,
        appAuthorizationResource: AppAuthorizationResource
    ): AdvertisementManager =
        AdvertisementManager(repository, remoteSettings, api, appUserResource, appAuthorizationResource)

    @Provides
    fun provideAdsSettings(resource: AdvertisementManager): AdsRepository = AdvertisementDataSourceImpl(resource)

    @Provides
    @Reusable
    fun provideAdsDatabaseSource(
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, AdvertisementConfiguration>
    ): SqlCacheRepository<String, AdvertisementConfiguration> {
        // The repository's version and its expiration policy share CACHE_VERSION, currently 8, so
        // they stay in step when the constant changes.
        val cachePolicyVersion = VersionExpirationPolicy(CACHE_VERSION)
        return SqlCacheRepository(
            CACHE_VERSION,
            timeProvider,
            listOf(cachePolicyVersion),
            databaseHelper,
            dataSerializer,
            AdvertisementConfiguration::class.java
        )
    }

    @Provides
    @Reusable
    fun providesAdsDataDataSerializer(): DataSerializer<String, AdvertisementConfiguration> {
        // The TypeToken keeps the generic CacheItem<out AdvertisementConfiguration> type for the
        // serializer at run time.
        return DataSerializer(object : TypeToken<CacheItem<out AdvertisementConfiguration>>() {}.type)
    }

    @Provides
    @Reusable
    fun provideAdsMemorySource(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, AdvertisementConfiguration> {
        // This is a separate policy instance from the database source's, built from the same
        // CACHE_VERSION.
        val cachePolicyVersion = VersionExpirationPolicy(CACHE_VERSION)
        return InMemoryCacheDataSource(CACHE_VERSION, timeProvider, listOf(cachePolicyVersion))
    }

    companion object {
        /**
         * Private to this module. Ads uses 8, while for example ConfigurationModule uses 4, and
         * the two values never interact.
         */
        private const val CACHE_VERSION = 8
    }
}
