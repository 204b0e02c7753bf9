/*
 * Builds the SqlCacheRepository for SupportChatSession values keyed by String from a
 * CacheDatabaseHelper, a DataSerializer and a Clock, through the module's
 * provideSqlCacheRepository. The serializer type is the one SessionRepositoryProvider supplies,
 * and the result is the first input of SessionCacheFactory. The constructor only stores providers;
 * nothing is resolved until get().
 */
package com.cydaza.rider.presentation.supportchat.injector;

import cache.CacheDatabaseHelper;

import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.database.repository.DataSerializer;

import com.cydaza.rider.domain.support.chat.SupportChatSession;

public final class SessionManagerFactory implements dagger.internal.Factory<SqlCacheRepository<String, SupportChatSession>> {
    public final dagger.internal.Provider<Clock> clockProvider;
    public final SupportChatSessionModule module;
    public final dagger.internal.Provider<DataSerializer<String, SupportChatSession>> dataSerializerProvider;
    public final dagger.internal.Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;

    /**
     * Parameter order is helper, serializer, clock, which differs from the order the fields are
     * declared in. The constructor, create and the static method all keep helper, serializer,
     * clock.
     */
    public SessionManagerFactory(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<CacheDatabaseHelper> lazyProvider, dagger.internal.Provider<DataSerializer<String, SupportChatSession>> lazyProvider2, dagger.internal.Provider<Clock> lazyProvider3) {
        this.module = supportChatSessionModule;
        this.cacheDatabaseHelperProvider = lazyProvider;
        this.dataSerializerProvider = lazyProvider2;
        this.clockProvider = lazyProvider3;
    }

    public static SessionManagerFactory create(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<CacheDatabaseHelper> lazyProvider, dagger.internal.Provider<DataSerializer<String, SupportChatSession>> lazyProvider2, dagger.internal.Provider<Clock> lazyProvider3) {
        return new SessionManagerFactory(supportChatSessionModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    /**
     * Arguments pass to the module unchanged. checkNotNullFromProvides throws NullPointerException
     * if the module returns null, so callers never see a null repository.
     */
    public static SqlCacheRepository<String, SupportChatSession> provideSessionManager(SupportChatSessionModule supportChatSessionModule, CacheDatabaseHelper cacheDatabaseHelper, DataSerializer<String, SupportChatSession> dataSerializer, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideSqlCacheRepository(cacheDatabaseHelper, dataSerializer, clock));
    }

    @Override // javax.inject.Provider
    public SqlCacheRepository<String, SupportChatSession> get() {
        // All three are resolved on each call, so each repository built here does its own lookups.
        return provideSessionManager(this.module, this.cacheDatabaseHelperProvider.get(), this.dataSerializerProvider.get(), this.clockProvider.get());
    }
}
