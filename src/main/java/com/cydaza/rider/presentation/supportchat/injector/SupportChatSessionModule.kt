/*
 * Provides the support chat session storage as a chain. A Gson serializer feeds the SQL cache
 * repository, which together with the in-memory cache forms a tiered cache, wrapped as
 * SupportChatSessionStore; the writer and the supplier each wrap that resource. Both tiers take
 * the same leading value and the same expiration policy list. The @Reusable tiers may be shared,
 * while the unscoped tiered cache, store, writer and supplier are built per request. A writer and
 * a supplier can therefore hold distinct stores over the same tiers.
 */
package com.cydaza.rider.presentation.supportchat.injector

import app.support.chat.FetchSupportChatSession
import app.support.chat.SupportChatSessionResource
import app.support.chat.SupportChatSessionSaver
import app.support.chat.SupportChatSessionStore
import app.support.chat.SupportChatSessionSupplier
import app.support.chat.SupportChatSessionWriter
import cache.CacheDatabaseHelper
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import cache.RxTieredCache
import cache.SqlCacheRepository
import cache.VersionExpirationPolicy
import clock.Clock
import com.cydaza.rider.domain.support.chat.SupportChatSession
import com.google.gson.reflect.TypeToken
import dagger.Module
import dagger.Provides
import dagger.Reusable
import memorycache.InMemoryCacheDataSource

/** The rider's support chat session, kept in memory and in the user's cache database. */
@Module
class SupportChatSessionModule {

    /**
     * The anonymous TypeToken subclass keeps the generic CacheItem<SupportChatSession> type at
     * runtime for Gson, which erasure would otherwise drop.
     */
    @Provides
    fun provideSessionSerializer(): DataSerializer<String, SupportChatSession> =
        DataSerializer(object : TypeToken<CacheItem<SupportChatSession>>() {}.type)

    @Provides
    @Reusable
    fun provideSqlCacheRepository(
        databaseHelper: CacheDatabaseHelper,
        dataSerializer: DataSerializer<String, SupportChatSession>,
        timeProvider: Clock,
    ): SqlCacheRepository<String, SupportChatSession> =
        SqlCacheRepository(1, timeProvider, listOf(VersionExpirationPolicy(1)), databaseHelper, dataSerializer, SupportChatSession::class.java)

    @Provides
    @Reusable
    fun provideInMemoryCache(timeProvider: Clock): InMemoryCacheDataSource<String, SupportChatSession> =
        InMemoryCacheDataSource(1, timeProvider, listOf(VersionExpirationPolicy(1)))

    /** The in-memory tier is read before the database. */
    @Provides
    fun provideSessionCache(
        sqlCacheRepository: SqlCacheRepository<String, SupportChatSession>,
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, SupportChatSession>,
    ): RxTieredCache<String, SupportChatSession> = RxTieredCache(listOf(inMemoryCacheDataSource, sqlCacheRepository))

    @Provides
    fun provideSessionResource(repository: RxTieredCache<String, SupportChatSession>): SupportChatSessionResource =
        SupportChatSessionStore(repository)

    @Provides
    fun provideSessionWriter(resource: SupportChatSessionResource): SupportChatSessionWriter = SupportChatSessionSaver(resource)

    @Provides
    fun provideSessionSupplier(resource: SupportChatSessionResource): SupportChatSessionSupplier = FetchSupportChatSession(resource)
}
