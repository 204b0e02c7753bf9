/*
 * Creates the InMemoryCacheDataSource for SupportChatSession values keyed by String, given only a
 * Clock, through the module's provideInMemoryCache. SessionCacheFactory takes this as its second
 * input. get() resolves the clock on every call and passes it to the static provideSessionStorage.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import clock.Clock;

import com.cydaza.rider.domain.support.chat.SupportChatSession;

import memorycache.InMemoryCacheDataSource;

public final class SessionStorageFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, SupportChatSession>> {
    public final dagger.internal.Provider<Clock> clockProvider;
    public final SupportChatSessionModule module;

    public SessionStorageFactory(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<Clock> lazyProvider) {
        this.module = supportChatSessionModule;
        this.clockProvider = lazyProvider;
    }

    public static SessionStorageFactory create(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<Clock> lazyProvider) {
        return new SessionStorageFactory(supportChatSessionModule, lazyProvider);
    }

    /**
     * Callers that already hold a Clock can use this directly. A null result from the module
     * throws NullPointerException.
     */
    public static InMemoryCacheDataSource<String, SupportChatSession> provideSessionStorage(SupportChatSessionModule supportChatSessionModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideInMemoryCache(clock));
    }

    @Override // javax.inject.Provider
    public InMemoryCacheDataSource<String, SupportChatSession> get() {
        return provideSessionStorage(this.module, this.clockProvider.get());
    }
}
