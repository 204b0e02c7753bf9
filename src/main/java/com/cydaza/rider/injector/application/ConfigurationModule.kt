/*
 * Dagger wiring for app configuration. ConfigurationApiImpl wraps an API definition built from the
 * environment's base URL and the shared HttpClient, and is bound under the type ConfigurationKey.
 * Configuration2 pairs it with a tiered cache of Configuration, with the SQL tier first and the
 * memory tier second. GetConfigurationImpl wraps Configuration2 together with a
 * SchedulersProvider. Each cache tier builds its own VersionExpirationPolicy from CACHE_VERSION 4.
 */
package com.cydaza.rider.injector.application

import network.api.ApiServiceFactory
import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.configuration.ConfigurationApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.configuration.Configuration
import com.google.gson.reflect.TypeToken
import configuration.Configuration2
import configuration.ConfigurationKey
import configuration.GetConfiguration
import configuration.GetConfigurationImpl
import configurationapi.ConfigurationApiImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import memorycache.InMemoryCacheDataSource
import network.HttpClient
import app.threading.SchedulersProvider

@Module
class ConfigurationModule {

    @Provides
    @Reusable
    fun provideConfigurationRepository(
        diskDataSource: SqlCacheRepository<String, Configuration>,
        memoryDataSource: InMemoryCacheDataSource<String, Configuration>
    ): RxTieredCache<String, Configuration> =
        RxTieredCache(listOf(diskDataSource, memoryDataSource))

    @Provides
    @Reusable
    fun provideConfigurationApi(configurationApiDefinition: ConfigurationApiDefinition): ConfigurationKey {
        return ConfigurationApiImpl(configurationApiDefinition)
    }

    @Provides
    fun provideConfigurationApiDefinition(environment: Environment2, client: HttpClient): ConfigurationApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(ConfigurationApiDefinition::class)
    }

    @Provides
    fun provideConfigurationResource(
        configurationApi: ConfigurationKey,
        repository: RxTieredCache<String, Configuration>
    ): Configuration2 {
        // Configuration2 takes the repository first and the API second, the reverse of this
        // method's parameter order.
        return Configuration2(repository, configurationApi)
    }

    @Provides
    fun providesDataSerializer(): DataSerializer<String, Configuration> {
        return DataSerializer(object : TypeToken<CacheItem<out Configuration>>() {}.type)
    }

    @Provides
    fun provideConfigurationUpdates(
        ConfigurationResource: Configuration2,
        threadScheduler: SchedulersProvider
    ): GetConfiguration =
        GetConfigurationImpl(ConfigurationResource, threadScheduler)

    @Provides
    @Reusable
    fun provideConfigurationDatabaseSource(
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, Configuration>
    ): SqlCacheRepository<String, Configuration> {
        // The version argument and the policy both use CACHE_VERSION, so the two change together.
        val cachePolicyVersion = VersionExpirationPolicy(CACHE_VERSION)
        return SqlCacheRepository(
            CACHE_VERSION,
            timeProvider,
            listOf(cachePolicyVersion),
            databaseHelper,
            dataSerializer,
            Configuration::class.java
        )
    }

    @Provides
    @Reusable
    fun provideConfigurationMemorySource(
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, Configuration> {
        // This is a separate policy instance from the database tier's, built from the same value.
        val cachePolicyVersion = VersionExpirationPolicy(CACHE_VERSION)
        return InMemoryCacheDataSource(CACHE_VERSION, timeProvider, listOf(cachePolicyVersion))
    }

    companion object {
        /**
         * Private to this module. Raising it affects only the Configuration caches.
         */
        private const val CACHE_VERSION = 4
    }
}
