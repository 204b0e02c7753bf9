/*
 * Combines an SqlCacheRepository and an InMemoryCacheDataSource, both keyed by String and holding
 * SupportChatSession, into one RxTieredCache via the module's provideSessionCache. Its inputs
 * match the outputs of SessionManagerFactory and SessionStorageFactory, and its output is what
 * SessionSourceFactory consumes. get() resolves both providers on each call and returns a new
 * module result, not a cached one.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import cache.RxTieredCache;

import cache.SqlCacheRepository;

import com.cydaza.rider.domain.support.chat.SupportChatSession;

import memorycache.InMemoryCacheDataSource;

public final class SessionCacheFactory implements dagger.internal.Factory<RxTieredCache<String, SupportChatSession>> {
    public final dagger.internal.Provider<SqlCacheRepository<String, SupportChatSession>> cacheProvider;
    public final SupportChatSessionModule module;
    public final dagger.internal.Provider<InMemoryCacheDataSource<String, SupportChatSession>> storageProvider;

    /**
     * lazyProvider is the SQL repository source (cacheProvider) and lazyProvider2 the in-memory
     * source (storageProvider). provideSessionCache takes them in that order.
     */
    public SessionCacheFactory(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<SqlCacheRepository<String, SupportChatSession>> lazyProvider, dagger.internal.Provider<InMemoryCacheDataSource<String, SupportChatSession>> lazyProvider2) {
        this.module = supportChatSessionModule;
        this.cacheProvider = lazyProvider;
        this.storageProvider = lazyProvider2;
    }

    public static SessionCacheFactory create(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<SqlCacheRepository<String, SupportChatSession>> lazyProvider, dagger.internal.Provider<InMemoryCacheDataSource<String, SupportChatSession>> lazyProvider2) {
        return new SessionCacheFactory(supportChatSessionModule, lazyProvider, lazyProvider2);
    }

    /**
     * A null from the module becomes a NullPointerException from checkNotNullFromProvides.
     */
    public static RxTieredCache<String, SupportChatSession> provideSessionCache(SupportChatSessionModule supportChatSessionModule, SqlCacheRepository<String, SupportChatSession> sqlCacheRepository, InMemoryCacheDataSource<String, SupportChatSession> inMemoryCacheDataSource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideSessionCache(sqlCacheRepository, inMemoryCacheDataSource));
    }

    @Override // javax.inject.Provider
    public RxTieredCache<String, SupportChatSession> get() {
        return provideSessionCache(this.module, this.cacheProvider.get(), this.storageProvider.get());
    }
}
