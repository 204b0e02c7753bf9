/*
 * Wires location suggestions for the per-user graph. A SuggestionsApiDefinition service created at
 * the environment's base URL becomes SuggestionsApiImpl, which is also bound as SuggestionsApi. A
 * SQL tier and an in-memory tier are combined into an RxTieredCache, and SuggestionsRepository
 * joins the API and that cache. Both tiers are stored with cacheVersion but are given only a
 * VersionExpirationPolicy keyed to RouteModule.version, and neither receives a TTL policy.
 */
package com.cydaza.rider.injector.perUser

import cache.CacheDatabaseHelper
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.suggestion.SuggestionsApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.suggestion.SuggestedLocation
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import app.di.routes.RouteModule
import suggestion.SuggestionsApi
import suggestion.SuggestionsRepository
import suggestionapi.SuggestionsApiImpl

@Module
open class SuggestedLocationsModule {

    companion object {
        /**
         * This version is stored with both cache sources, but their expiration policies check
         * RouteModule.version instead of this value.
         */
        const val cacheVersion = 1
    }

    /**
     * Unscoped, so each SQL repository built below gets a fresh serializer; the anonymous
     * TypeToken subclass keeps the CacheItem type argument that erasure would drop.
     */
    @Provides
    fun providesDataSerializer(): DataSerializer<String, SuggestedLocation> {
        // Full generic type of the stored cache item, needed to deserialize it
        val cacheType = object : TypeToken<CacheItem<out SuggestedLocation>>() {}.type
        return DataSerializer(cacheType)
    }

    @Provides
    fun provideDatabaseCacheDataSource(
            timeProvider: Clock,
            databaseHelper: CacheDatabaseHelper,
            dataSerializer: DataSerializer<String, SuggestedLocation>
    ): SqlCacheRepository<String, SuggestedLocation> =
            SqlCacheRepository(
                    cacheVersion,
                    timeProvider,
                    listOf(VersionExpirationPolicy(RouteModule.version)),
                    databaseHelper,
                    dataSerializer,
                    SuggestedLocation::class.java
            )

    /**
     * Receives cacheVersion in the same first position as the SQL repository, but its expiration
     * check uses RouteModule.version.
     */
    @Provides
    @Reusable
    fun provideInMemoryCacheDataSource(
            timeProvider: Clock
    ): InMemoryCacheDataSource<String, SuggestedLocation> =
        InMemoryCacheDataSource(
            cacheVersion,
            timeProvider,
            listOf(VersionExpirationPolicy(RouteModule.version))
        )

    /**
     * Neither this binding nor the RxTieredCache it needs is scoped, so each injection builds a
     * new repository around a new tiered cache.
     */
    @Provides
    fun provideSuggestionsRepository(
            suggestionsApi: SuggestionsApi,
            suggestionsRepository: RxTieredCache<String, SuggestedLocation>
    ): SuggestionsRepository =
            SuggestionsRepository(suggestionsApi, suggestionsRepository)

    /**
     * Bound as the concrete SuggestionsApiImpl so that provideSuggestionsApi can expose the same
     * object under the interface; unscoped, so each request creates a new client.
     */
    @Provides
    fun provideSuggestionsApiClient(
            suggestionsApiDefinition: SuggestionsApiDefinition
    ): SuggestionsApiImpl =
            SuggestionsApiImpl(suggestionsApiDefinition)

    @Provides
    fun provideSuggestionsApiDefinition(environment: Environment, client: ApiClient): SuggestionsApiDefinition {
        val url = environment.baseUrl()
        return ApiServiceFactory(
                url = url,
                cydazaApiClient = client
        ).createService(SuggestionsApiDefinition::class)
    }

    @Provides
    fun provideSuggestionsApi(
            suggestionsApiClient: SuggestionsApiImpl
    ): SuggestionsApi = suggestionsApiClient

    /**
     * Puts the database source first and the memory source second, the same tier order the
     * verification params cache uses.
     */
    @Provides
    open fun provideCacheRepository(
            inMemoryCacheDataSource: InMemoryCacheDataSource<String, SuggestedLocation>,
            databaseCacheDataSource: SqlCacheRepository<String, SuggestedLocation>
    ): RxTieredCache<String, SuggestedLocation> {
        val dataSources = listOf(databaseCacheDataSource, inMemoryCacheDataSource)
        return RxTieredCache(dataSources)
    }
}
