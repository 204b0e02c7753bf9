/*
 * Dagger factory that joins a SqlCacheRepository and an InMemoryCacheDataSource into one
 * RxTieredCache through HomeServicesModule.provideHomeServicesRepository. All three hold
 * PersistedHomeServiceID values keyed by String. The result is what HomeServicesFactory passes to
 * provideHomeServicesResource alongside the HomeServicesApi.
 */
package app.injection;

import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import memorycache.InMemoryCacheDataSource;

public final class HomeServicesStoreMapFactory implements dagger.internal.Factory<RxTieredCache<String, PersistedHomeServiceID>> {
    public final dagger.internal.Provider<SqlCacheRepository<String, PersistedHomeServiceID>> store;
    public final dagger.internal.Provider<InMemoryCacheDataSource<String, PersistedHomeServiceID>> cache;
    public final HomeServicesModule module;

    public HomeServicesStoreMapFactory(HomeServicesModule module, dagger.internal.Provider<SqlCacheRepository<String, PersistedHomeServiceID>> store, dagger.internal.Provider<InMemoryCacheDataSource<String, PersistedHomeServiceID>> cache) {
        this.module = module;
        this.store = store;
        this.cache = cache;
    }

    public static RxTieredCache<String, PersistedHomeServiceID> provide(HomeServicesModule module, SqlCacheRepository<String, PersistedHomeServiceID> store, InMemoryCacheDataSource<String, PersistedHomeServiceID> cache) {
        // The two layers are different types, so passing them in the wrong order fails to compile.
        // checkNotNullFromProvides rejects a null result with a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHomeServicesRepository(store, cache));
    }

    public static HomeServicesStoreMapFactory create(HomeServicesModule module, dagger.internal.Provider<SqlCacheRepository<String, PersistedHomeServiceID>> store, dagger.internal.Provider<InMemoryCacheDataSource<String, PersistedHomeServiceID>> cache) {
        return new HomeServicesStoreMapFactory(module, store, cache);
    }

    @Override
    public RxTieredCache<String, PersistedHomeServiceID> get() {
        // Each call resolves the store provider, then the cache provider, then calls the module.
        // Nothing is kept here, so whether the layers are shared across calls depends on those
        // providers.
        return provide(module, this.store.get(), this.cache.get());
    }
}
