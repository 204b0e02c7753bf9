/*
 * Turns the tiered session cache from SessionCacheFactory into a SupportChatSessionResource
 * through the module's provideSessionResource. SessionRepositoryFactory and SessionStoreFactory
 * each take that resource to make the supplier and the writer. get() resolves the cache provider
 * on each call, so the module is asked again every time.
 */
package com.cydaza.rider.presentation.supportchat.injector;

import app.support.chat.SupportChatSessionResource;

import cache.RxTieredCache;

import com.cydaza.rider.domain.support.chat.SupportChatSession;

public final class SessionSourceFactory implements dagger.internal.Factory<SupportChatSessionResource> {
    public final dagger.internal.Provider<RxTieredCache<String, SupportChatSession>> cacheProvider;
    public final SupportChatSessionModule module;

    public SessionSourceFactory(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<RxTieredCache<String, SupportChatSession>> lazyProvider) {
        this.module = supportChatSessionModule;
        this.cacheProvider = lazyProvider;
    }

    public static SessionSourceFactory create(SupportChatSessionModule supportChatSessionModule, dagger.internal.Provider<RxTieredCache<String, SupportChatSession>> lazyProvider) {
        return new SessionSourceFactory(supportChatSessionModule, lazyProvider);
    }

    /**
     * checkNotNullFromProvides turns a null resource from the module into a NullPointerException.
     */
    public static SupportChatSessionResource provideSessionSource(SupportChatSessionModule supportChatSessionModule, RxTieredCache<String, SupportChatSession> rxTieredCache) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(supportChatSessionModule.provideSessionResource(rxTieredCache));
    }

    @Override // javax.inject.Provider
    public SupportChatSessionResource get() {
        return provideSessionSource(this.module, this.cacheProvider.get());
    }
}
