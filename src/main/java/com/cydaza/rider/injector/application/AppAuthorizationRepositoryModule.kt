/*
 * Provides singletons for cached OAuthAuthorizationForUser values: a serializer, an in-memory
 * source and a SQL source, combined into an RxTieredCache with the SQL tier listed first. The
 * module also binds a singleton VersionExpirationPolicy that both tiers take as a parameter. That
 * binding has no qualifier, so any VersionExpirationPolicy injected elsewhere in the same
 * component receives this version-1 policy.
 */
package com.cydaza.rider.injector.application

import cache.CacheDatabase
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import memorycache.InMemoryCacheDataSource

@Module
open class AppAuthorizationRepositoryModule {

    @Provides
    @Singleton
    fun providesAppUserDataSerializer(): DataSerializer<String, OAuthAuthorizationForUser> {
        // The anonymous TypeToken subclass keeps CacheItem<out OAuthAuthorizationForUser>
        // available to the serializer at run time.
        val authorizationSerializerType = object : TypeToken<CacheItem<out OAuthAuthorizationForUser>>() {}.type
        return DataSerializer(authorizationSerializerType)
    }

    @Provides
    @Singleton
    fun provideAuthorizationMemorySource(
        cachePolicyVersion: VersionExpirationPolicy,
        timeProvider: Clock
    ): InMemoryCacheDataSource<String, OAuthAuthorizationForUser> =
        InMemoryCacheDataSource(
            CACHE_VERSION,
            timeProvider,
            listOf(cachePolicyVersion)
        )

    @Provides
    @Singleton
    open fun provideAuthorizationRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, OAuthAuthorizationForUser>,
        databaseCacheDataSource: SqlCacheRepository<String, OAuthAuthorizationForUser>
    ): RxTieredCache<String, OAuthAuthorizationForUser> {
        return RxTieredCache(
            listOf(
                databaseCacheDataSource,
                inMemoryCacheDataSource
            )
        )
    }

    @Provides
    @Singleton
    fun provideCachePolicyVersion(): VersionExpirationPolicy = VersionExpirationPolicy(CACHE_VERSION)

    @Provides
    @Singleton
    fun provideAuthorizationDatabaseSource(
        cachePolicyVersion: VersionExpirationPolicy,
        timeProvider: Clock,
        databaseHelper: CacheDatabase,
        dataSerializer: DataSerializer<String, OAuthAuthorizationForUser>
    ): SqlCacheRepository<String, OAuthAuthorizationForUser> =
        SqlCacheRepository(
            CACHE_VERSION,
            timeProvider,
            listOf(cachePolicyVersion),
            databaseHelper,
            dataSerializer,
            OAuthAuthorizationForUser::class.java
        )

    companion object {
        // Feeds both the policy binding and the version argument of the two cache sources.
        private val CACHE_VERSION = 1
    }
}
