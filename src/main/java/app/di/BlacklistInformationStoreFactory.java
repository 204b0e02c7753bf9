/*
 * Wraps the in-memory blacklist cache into a String-keyed RxTieredCache through
 * provideBlacklistRepository. It consumes the type BlacklistCacheFactory supplies and produces the
 * cache type BlacklistPolicyFactory needs, so it links those two steps of the blacklist chain.
 */
package app.di;

import cache.RxTieredCache;
import com.cydaza.rider.domain.user.UserBlacklistInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class BlacklistInformationStoreFactory implements Factory<RxTieredCache<String, UserBlacklistInformation>> {
    public final UserBlacklistInformationModule module;
    public final Provider<InMemoryCacheDataSource<String, UserBlacklistInformation>> cacheProvider;

    public BlacklistInformationStoreFactory(UserBlacklistInformationModule module,
                                            Provider<InMemoryCacheDataSource<String, UserBlacklistInformation>> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    public static BlacklistInformationStoreFactory create(UserBlacklistInformationModule module,
                                                          Provider<InMemoryCacheDataSource<String, UserBlacklistInformation>> cacheProvider) {
        return new BlacklistInformationStoreFactory(module,
                cacheProvider);
    }

    @Override
    public RxTieredCache<String, UserBlacklistInformation> get() {
        // Each call asks the provider for a cache again. Whether two stores share one cache
        // depends on that provider, not on this class.
        return provideBlacklistInformationStore(module, cacheProvider.get());
    }

    public static RxTieredCache<String, UserBlacklistInformation> provideBlacklistInformationStore(UserBlacklistInformationModule module, InMemoryCacheDataSource<String, UserBlacklistInformation> cache) {
        // Rejects a null module result with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideBlacklistRepository(cache));
    }
}
