/*
 * Provides singletons for cached DomainUser data: a serializer, an in-memory source and a SQL
 * source. Both sources use the VersionExpirationPolicy injected from the component rather than one
 * built from this module's CACHE_VERSION. AppUserRepositoryImpl receives both sources, SQL first,
 * together with a ContextualStringSource<String> for the current user identifier. Because
 * UserFactoriesModule is included, its bindings enter every component that installs this module.
 */
package com.cydaza.rider.injector.application

import cache.CacheDatabase
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.user.DomainUser
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import datasource.ContextualStringSource
import factories.UserFactoriesModule
import javax.inject.Singleton
import memorycache.InMemoryCacheDataSource
import user.AppUserRepository
import userdata.AppUserRepositoryImpl

@Module(
    includes = [
        UserFactoriesModule::class
    ]
)
open class AppUserRepositoryModule {

    @Provides
    @Singleton
    fun providesAppUserDataSerializer(): DataSerializer<String, DomainUser> {
        // The TypeToken keeps CacheItem<out DomainUser> for the serializer at run time.
        return DataSerializer(object : TypeToken<CacheItem<out DomainUser>>() {}.type)
    }

    @Provides
    @Singleton
    fun provideAppUserMemorySource(
        cachePolicyVersion: VersionExpirationPolicy,
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, DomainUser> =
        InMemoryCacheDataSource(
            CACHE_VERSION,
            timeProvider,
            listOf(cachePolicyVersion)
        )

    /**
     * The version argument comes from CACHE_VERSION, but the policy is the injected one. The two
     * agree only if that policy was also built with 1.
     */
    @Provides
    @Singleton
    fun provideAppUserDatabaseSource(
        cachePolicyVersion: VersionExpirationPolicy,
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, DomainUser>
    ): SqlCacheRepository<String, DomainUser> =
        SqlCacheRepository(
            CACHE_VERSION, timeProvider, listOf(cachePolicyVersion),
            databaseHelper, dataSerializer, DomainUser::class.java
        )

    @Provides
    @Singleton
    open fun provideAppUserRepository(
        appCurrentUserIdentifierDataSource: ContextualStringSource<String>,
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, DomainUser>,
        databaseCacheDataSource: SqlCacheRepository<String, DomainUser>
    ): AppUserRepository =
        AppUserRepositoryImpl(
            listOf(databaseCacheDataSource, inMemoryCacheDataSource),
            appCurrentUserIdentifierDataSource
        )

    companion object {
        private val CACHE_VERSION = 1
    }
}
