/*
 * Builds the two-level cache for advertisement configurations: AdsModule combines an in-memory
 * data source and a SQL cache repository, both keyed by String, into an RxTieredCache. The
 * instance keeps the module and one provider per tier. get() resolves both providers, memory
 * first, and passes them to the static provideAdvertisementConfigurationStore.
 */
package app.di.factories;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.ads.AdvertisementConfiguration;
import com.cydaza.rider.injector.application.AdsModule;
import memorycache.InMemoryCacheDataSource;

public final class AdvertisementConfigurationStoreFactory implements dagger.internal.Factory<RxTieredCache<String, AdvertisementConfiguration>> {
    /**
     * Supplies the in-memory tier; it is resolved at get() time and passed as the first tier
     * argument.
     */
    public final dagger.internal.Provider<InMemoryCacheDataSource<String, AdvertisementConfiguration>> cacheProvider;
    /**
     * Supplies the SqlCacheRepository tier, passed to the module as the second argument.
     */
    public final dagger.internal.Provider<SqlCacheRepository<String, AdvertisementConfiguration>> configurationProvider;
    public final AdsModule module;

    public AdvertisementConfigurationStoreFactory(AdsModule adsModule, dagger.internal.Provider<InMemoryCacheDataSource<String, AdvertisementConfiguration>> lazyProvider, dagger.internal.Provider<SqlCacheRepository<String, AdvertisementConfiguration>> lazyProvider2) {
        this.module = adsModule;
        this.cacheProvider = lazyProvider;
        this.configurationProvider = lazyProvider2;
    }

    public static AdvertisementConfigurationStoreFactory create(AdsModule adsModule, dagger.internal.Provider<InMemoryCacheDataSource<String, AdvertisementConfiguration>> lazyProvider, dagger.internal.Provider<SqlCacheRepository<String, AdvertisementConfiguration>> lazyProvider2) {
        return new AdvertisementConfigurationStoreFactory(adsModule, lazyProvider, lazyProvider2);
    }

    public static RxTieredCache<String, AdvertisementConfiguration> provideAdvertisementConfigurationStore(AdsModule adsModule, InMemoryCacheDataSource<String, AdvertisementConfiguration> inMemoryCacheDataSource, SqlCacheRepository<String, AdvertisementConfiguration> sqlCacheRepository) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
        // missing cache fails here rather than at its first use.
        return dagger.internal.Preconditions.checkNotNullFromProvides(adsModule.provideAdsRepository(inMemoryCacheDataSource, sqlCacheRepository));
    }

    @Override
    public RxTieredCache<String, AdvertisementConfiguration> get() {
        return provideAdvertisementConfigurationStore(this.module, this.cacheProvider.get(), this.configurationProvider.get());
    }
}
