/*
 * Dagger factory that combines a SqlCacheRepository and an InMemoryCacheDataSource into one
 * RxTieredCache through LocationPopupModule.provideLocationPopupRepository. All three hold
 * LocationPopupDisplayDate values keyed by String. Its inputs have the types that
 * LocationPopupStoreFactory and LocationPopupCacheFactory produce, and LocationPopupHandlerFactory
 * consumes its output.
 */
package app.injection;

import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import memorycache.InMemoryCacheDataSource;

public final class LocationPopupMapFactory implements dagger.internal.Factory<RxTieredCache<String, LocationPopupDisplayDate>> {
    public final dagger.internal.Provider<SqlCacheRepository<String, LocationPopupDisplayDate>> store;
    public final dagger.internal.Provider<InMemoryCacheDataSource<String, LocationPopupDisplayDate>> cache;
    public final LocationPopupModule module;

    public LocationPopupMapFactory(LocationPopupModule module, dagger.internal.Provider<SqlCacheRepository<String, LocationPopupDisplayDate>> store, dagger.internal.Provider<InMemoryCacheDataSource<String, LocationPopupDisplayDate>> cache) {
        this.module = module;
        this.store = store;
        this.cache = cache;
    }

    public static RxTieredCache<String, LocationPopupDisplayDate> provide(LocationPopupModule module, SqlCacheRepository<String, LocationPopupDisplayDate> store, InMemoryCacheDataSource<String, LocationPopupDisplayDate> cache) {
        // provideLocationPopupRepository returns the RxTieredCache, so rely on the return type
        // rather than the method name. checkNotNullFromProvides throws a NullPointerException on a
        // null result.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPopupRepository(store, cache));
    }

    public static LocationPopupMapFactory create(LocationPopupModule module, dagger.internal.Provider<SqlCacheRepository<String, LocationPopupDisplayDate>> store, dagger.internal.Provider<InMemoryCacheDataSource<String, LocationPopupDisplayDate>> cache) {
        return new LocationPopupMapFactory(module, store, cache);
    }

    @Override
    public RxTieredCache<String, LocationPopupDisplayDate> get() {
        // The store is resolved before the cache on each call. Nothing is retained, so sharing
        // layers across calls is up to those two providers.
        return provide(module, this.store.get(), this.cache.get());
    }
}
