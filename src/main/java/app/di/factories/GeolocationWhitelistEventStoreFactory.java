/*
 * Builds the tiered cache of GeolocationWhitelistedEvent values keyed by String by combining a
 * SQL-backed repository with an in-memory data source. get() reads storeProvider first and
 * eventSourceProvider second. GeolocationModule.provideGeolocationCacheRepository then combines
 * them through the static provideGeolocationWhitelistEventStore. A null from the module ends in
 * NullPointerException from Preconditions.checkNotNullFromProvides. The class holds no result, so
 * each get() asks both providers and the module again.
 */
package app.di.factories;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent;
import com.cydaza.rider.injector.application.GeolocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class GeolocationWhitelistEventStoreFactory implements Factory<RxTieredCache<String, GeolocationWhitelistedEvent>> {
    public final GeolocationModule module;
    public final Provider<SqlCacheRepository<String, GeolocationWhitelistedEvent>> storeProvider;
    /**
     * This in-memory source type comes from the memorycache package, not the memory package used
     * by the ads and user in-memory caches.
     */
    public final Provider<InMemoryCacheDataSource<String, GeolocationWhitelistedEvent>> eventSourceProvider;

    public GeolocationWhitelistEventStoreFactory(GeolocationModule module, Provider<SqlCacheRepository<String, GeolocationWhitelistedEvent>> storeProvider, Provider<InMemoryCacheDataSource<String, GeolocationWhitelistedEvent>> eventSourceProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.eventSourceProvider = eventSourceProvider;
    }

    public static GeolocationWhitelistEventStoreFactory create(GeolocationModule module, Provider<SqlCacheRepository<String, GeolocationWhitelistedEvent>> storeProvider, Provider<InMemoryCacheDataSource<String, GeolocationWhitelistedEvent>> eventSourceProvider) {
        return new GeolocationWhitelistEventStoreFactory(module, storeProvider, eventSourceProvider);
    }

    /**
     * Static form that callers can use without a factory instance. The module's result always
     * passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RxTieredCache<String, GeolocationWhitelistedEvent> provideGeolocationWhitelistEventStore(GeolocationModule instance, SqlCacheRepository<String, GeolocationWhitelistedEvent> storeProvider, InMemoryCacheDataSource<String, GeolocationWhitelistedEvent> eventSourceProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideGeolocationCacheRepository(storeProvider, eventSourceProvider));
    }

    @Override
    public RxTieredCache<String, GeolocationWhitelistedEvent> get() {
        return provideGeolocationWhitelistEventStore(module, storeProvider.get(), eventSourceProvider.get());
    }
}
