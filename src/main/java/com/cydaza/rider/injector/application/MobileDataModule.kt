/*
 * Builds the mobile data stack. An API definition created from the environment base URL and
 * HttpClient feeds MobileDataRemoteDataSource. MobileDataRepository combines that source with a
 * two-tier MobileData cache, SQL then in-memory, and MobileDataLoaderImpl sits on the repository
 * with the schedulers. The caches, serializer and tiered cache are @Reusable, so Dagger may hand
 * back an existing instance, while the loader, repository and API providers are unscoped.
 */
package com.cydaza.rider.injector.application

import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.mobiledata.MobileDataApiDefinitiion
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.MobileDataRepository
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import http.HttpClient
import memorycache.InMemoryCacheDataSource
import mobiledata.MobileDataLoader
import mobiledata.MobileDataLoaderImpl
import mobiledata.MobileDataRemoteSource
import mobiledata.MobileDataRemoteDataSource
import network.api.ApiServiceFactory
import app.threading.SchedulersProvider

@Module
class MobileDataModule {

    /**
     * This is a plain helper, not a provider: each call builds a new VersionExpirationPolicy from
     * cacheSize, here 1, so the SQL and memory tiers hold equal but separate policy objects.
     */
    fun createCachePolicy() = VersionExpirationPolicy(version = cacheSize)

    @Provides
    fun provideMobileDataLoader(
        threadScheduler: SchedulersProvider,
        mobileDataResource: MobileDataRepository,
    ): MobileDataLoader = MobileDataLoaderImpl(
        schedulers = threadScheduler,
        mobileDataResource = mobileDataResource
    )

    @Provides
    fun provideMobileDataApiClient(
        apiDefinition: MobileDataApiDefinitiion
    ): MobileDataRemoteSource = MobileDataRemoteDataSource(apiDefinition)

    @Provides
    fun provideMobileDataApiDefinition(
        environment: Environment, client: HttpClient
    ): MobileDataApiDefinitiion =
        ApiServiceFactory(environment.baseUrl(), client).createService(MobileDataApiDefinitiion::class)

    @Provides
    @Reusable
    fun provideDatabaseMobileDataCache(
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, MobileData>,
    ): SqlCacheRepository<String, MobileData> {
        // Both the repository version and the policy version come from cacheSize, so with
        // cacheSize = 1 they stay in step.
        return SqlCacheRepository(
            version = cacheSize,
            timeProvider = timeProvider,
            policies = listOf(createCachePolicy()),
            database = databaseHelper,
            serializer = dataSerializer,
            clazz = MobileData::class.java
        )
    }

    @Provides
    @Reusable
    fun providesMobileDataDataSerializer() =
        DataSerializer<String, MobileData>(object : TypeToken<CacheItem<MobileData>>() {}.type)

    @Provides
    @Reusable
    fun provideInMemoryMobileDataCache(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, MobileData> {
        // The same cacheSize, here 1, serves as this tier's priority and as its policy version.
        return InMemoryCacheDataSource(
            priority = cacheSize,
            timeProvider = timeProvider,
            validators = listOf(createCachePolicy())
        )
    }

    @Provides
    @Reusable
    fun provideMobileDataCacheRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, MobileData>,
        databaseCacheDataSource: SqlCacheRepository<String, MobileData>,
    ): RxTieredCache<String, MobileData> {
        // The SQL tier comes first in the list, although the parameters name the in-memory source
        // first.
        return RxTieredCache(
            listOf(
                databaseCacheDataSource,
                inMemoryCacheDataSource
            )
        )
    }

    @Provides
    fun provideMobileDataResource(
        repository: RxTieredCache<String, MobileData>,
        apiClient: MobileDataRemoteSource
    ): MobileDataRepository {
        return MobileDataRepository(
            mobileDataApi = apiClient,
            repository = repository
        )
    }

    companion object {
        /**
         * This constant is private to this module and separate from HostResourceModule's internal
         * cacheSize of 5.
         */
        private  const val cacheSize = 1
    }

}
