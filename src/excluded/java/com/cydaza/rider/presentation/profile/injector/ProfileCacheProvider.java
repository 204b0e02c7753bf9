/*
 * Produces the tiered cache of DomainUserProfile values keyed by String by passing an
 * InMemoryCacheDataSource of the same key and value types to
 * ProfileModule.provideUserProfileCache. get() reads the data source from cacheFactory on each
 * call and forwards it through the static provideCache, whose result passes through e_2.e. The
 * cache type matches the userProfileCache input of ProfileInteractorProvider.
 */
package com.cydaza.rider.presentation.profile.injector;

import com.cydaza.rider.domain.profile.DomainUserProfile;

import cache.RxTieredCache;

import memorycache.InMemoryCacheDataSource;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class ProfileCacheProvider implements c_2<RxTieredCache<String, DomainUserProfile>> {

    public final ProfileModule module;
    public final f<InMemoryCacheDataSource<String, DomainUserProfile>> cacheFactory;

    public ProfileCacheProvider(final ProfileModule module, final f<InMemoryCacheDataSource<String, DomainUserProfile>> cacheFactory) {
        this.module = module;
        this.cacheFactory = cacheFactory;
    }

    public static ProfileCacheProvider create(final ProfileModule module, final f<InMemoryCacheDataSource<String, DomainUserProfile>> cacheFactory) {
        return new ProfileCacheProvider(module, cacheFactory);
    }

    public static RxTieredCache<String, DomainUserProfile> provideCache(final ProfileModule profileModule, final InMemoryCacheDataSource<String, DomainUserProfile> cacheFactory) {
        return e_2.e(profileModule.provideUserProfileCache(cacheFactory));
    }

    @Override
    public RxTieredCache<String, DomainUserProfile> get() {
        return provideCache(module, cacheFactory.get());
    }
}
