/*
 * Produces the ProfileResource by handing a ProfileDataSource and two tiered caches to
 * ProfileModule.provideProfileResource. get() resolves all three inputs from its fields and routes
 * them through the static provideInteractor, which passes the module result through e_2.e. Its
 * inputs match the output types of ProfileDataSourceProvider and ProfileCacheProvider. Its
 * ProfileResource is the input type of ProfileNavigatorProvider and ProfileRouterProvider.
 */
package com.cydaza.rider.presentation.profile.injector;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;

import cache.RxTieredCache;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import profiledata.ProfileDataSource;

public final class ProfileInteractorProvider implements c_2<com.cydaza.rider.domain.profile.ProfileResource> {

    public final ProfileModule module;
    public final f<ProfileDataSource> dataSource;
    /**
     * Both caches are keyed by String but hold different value types, so the generic types stop
     * them from being swapped in the constructor or in create.
     */
    public final f<RxTieredCache<String, MobileData>> mobileDataCache;
    public final f<RxTieredCache<String, DomainUserProfile>> userProfileCache;

    public ProfileInteractorProvider(final ProfileModule module, final f<ProfileDataSource> dataSource, final f<RxTieredCache<String, MobileData>> mobileDataCache, final f<RxTieredCache<String, DomainUserProfile>> userProfileCache) {
        this.module = module;
        this.dataSource = dataSource;
        this.mobileDataCache = mobileDataCache;
        this.userProfileCache = userProfileCache;
    }

    public static ProfileInteractorProvider create(final ProfileModule module, final f<ProfileDataSource> dataSource, final f<RxTieredCache<String, MobileData>> mobileDataCache, final f<RxTieredCache<String, DomainUserProfile>> userProfileCache) {
        return new ProfileInteractorProvider(module, dataSource, mobileDataCache, userProfileCache);
    }

    public static com.cydaza.rider.domain.profile.ProfileResource provideInteractor(final ProfileModule profileModule, final ProfileDataSource dataSource, final RxTieredCache<String, MobileData> mobileDataCache, final RxTieredCache<String, DomainUserProfile> userProfileCache) {
        return e_2.e(profileModule.provideProfileResource(dataSource, mobileDataCache, userProfileCache));
    }

    @Override
    public com.cydaza.rider.domain.profile.ProfileResource get() {
        // Java evaluates these arguments left to right, so the data source is obtained before
        // either cache.
        return provideInteractor(module, dataSource.get(), mobileDataCache.get(), userProfileCache.get());
    }
}
