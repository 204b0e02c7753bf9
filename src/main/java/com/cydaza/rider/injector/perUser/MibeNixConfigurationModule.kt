/*
 * Wires the MibeNix configuration feature into the per-user graph. A service built by
 * ApiServiceFactory against the environment's base URL is wrapped into a MibeNixApi. An in-memory
 * cache guarded by version and TTL policies is wrapped into a single-tier RxTieredCache.
 * MibeNixConfigurationRepository then joins that cache and the API to serve
 * MibeNixConfigurationSource, while the included UserResourceModule adds its bindings to the same
 * graph.
 */
package com.cydaza.rider.injector.perUser

import app.mibenix.MibeNixApi
import mibenix.MibeNixConfigurationRepository
import app.mibenix.MibeNixConfigurationSource
import assetsharingapi.MibeNixApiImpl
import cache.CacheDataSource
import cache.RxTieredCache
import cache.TtlExpirationPolicy
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.google.gson.reflect.TypeToken
import config.Environment
import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.di.UserResourceModule
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module(includes = [UserResourceModule::class])
class MibeNixConfigurationModule {

    /**
     * Receives whatever CacheDataSource<String, MibeNixConfiguration> is bound, which in this
     * module is the in-memory source from provideInMemoryCacheDataSource, so the resulting tiered
     * cache holds exactly one tier.
     */
    @Provides
    @Reusable
    fun provideRepository(
        databaseCacheDataSource: CacheDataSource<String, MibeNixConfiguration>
    ): RxTieredCache<String, MibeNixConfiguration> {
        val dataSources = listOf(databaseCacheDataSource)
        return RxTieredCache(dataSources)
    }

    @Provides
    @Reusable
    fun provideMibeNixConfigurationApi(
        mibeNixConfigurationApiDefinition: MibeNixConfigurationApiDefinition
    ): MibeNixApi =
        MibeNixApiImpl(mibeNixConfigurationApiDefinition)

    /**
     * Not scoped, so each time Dagger needs a new definition it builds a fresh ApiServiceFactory
     * and asks it for a MibeNixConfigurationApiDefinition rooted at the base URL.
     */
    @Provides
    fun provideMibeNixConfigurationApiDefinition(environment: Environment, client: ApiClient): MibeNixConfigurationApiDefinition {
        val url = environment.baseUrl()

        val factory = ApiServiceFactory(
            url = url,
            cydazaApiClient = client
        )

        return factory.createService(MibeNixConfigurationApiDefinition::class)
    }

    @Provides
    @Reusable
    fun provideInMemoryCacheDataSource(
            timeProvider: Clock
    ): CacheDataSource<String, MibeNixConfiguration> {
        // The value 3 is passed both to VersionExpirationPolicy and as the source's priority.
        val cacheVersion = 3

        val cacheStrategies = listOf(
            VersionExpirationPolicy(cacheVersion),
            TtlExpirationPolicy.create(timeProvider),
        )

        return InMemoryCacheDataSource(
            priority = cacheVersion,
            timeProvider = timeProvider,
            validators = cacheStrategies
        )
    }

    @Provides
    fun provideMibeNixConfigurationService(
        mibeNixConfigurationApi: MibeNixApi,
        repository: RxTieredCache<String, MibeNixConfiguration>
    ): MibeNixConfigurationSource = MibeNixConfigurationRepository(repository, mibeNixConfigurationApi)

    /**
     * Unscoped, so every injection gets a new serializer; the anonymous TypeToken subclass keeps
     * the CacheItem type argument that erasure would drop from a plain class literal.
     */
    @Provides
    fun providesDataSerializer(): DataSerializer<String, MibeNixConfiguration> {

        // Full generic type of the stored cache item, needed to deserialize it
        val cacheType = object : TypeToken<CacheItem<out MibeNixConfiguration>>() {}.type

        return DataSerializer(cacheType)
    }
}
