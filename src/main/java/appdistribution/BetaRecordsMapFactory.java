/*
 * Joins two cache tiers for beta records into one RxTieredCache: an in-memory source of the type
 * BetaRecordsStoreFactory yields and a SQL repository of the type BetaRecordsCacheFactory yields,
 * both keyed by String. get() resolves both and hands them to the module's provideRxTieredCache,
 * then rejects a null result. Its output has the type BetaRecordsFactory needs.
 */
package appdistribution;

import com.cydaza.rider.appdistribution.AppDistributionModule;
import com.cydaza.rider.domain.appdistribution.BetaRecordsData;

import cache.RxTieredCache;
import cache.SqlCacheRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

public final class BetaRecordsMapFactory implements Factory<RxTieredCache<String, BetaRecordsData>> {
    public final AppDistributionModule module;
    /**
     * storeProvider yields the memory tier and cacheProvider the SQL tier.
     */
    public final Provider<InMemoryCacheDataSource<String, BetaRecordsData>> storeProvider;
    public final Provider<SqlCacheRepository<String, BetaRecordsData>> cacheProvider;

    public BetaRecordsMapFactory(final AppDistributionModule module, final Provider<InMemoryCacheDataSource<String, BetaRecordsData>> storeProvider, final Provider<SqlCacheRepository<String, BetaRecordsData>> cacheProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
    }

    public static BetaRecordsMapFactory create(final AppDistributionModule module, final Provider<InMemoryCacheDataSource<String, BetaRecordsData>> storeProvider, final Provider<SqlCacheRepository<String, BetaRecordsData>> cacheProvider) {
        return new BetaRecordsMapFactory(module, storeProvider, cacheProvider);
    }

    /**
     * The in-memory tier comes first and the SQL tier second; since their types differ, swapping
     * them does not compile.
     */
    public static RxTieredCache<String, BetaRecordsData> provide(AppDistributionModule instance, final InMemoryCacheDataSource<String, BetaRecordsData> configStore, final SqlCacheRepository<String, BetaRecordsData> configCache) {
        return Preconditions.checkNotNull(instance.provideRxTieredCache(configStore, configCache));
    }

    @Override
    public RxTieredCache<String, BetaRecordsData> get() {
        return provide(module, storeProvider.get(), cacheProvider.get());
    }
}
