/*
 * Dagger factory for the SqlCacheRepository of LocationPopupDisplayDate values keyed by String. It
 * passes a Clock, the DataSerializer from LocationPopupRepositoryFactory and a CacheDatabase to
 * LocationPopupModule.provideLocationPopupDatabaseCache. LocationPopupMapFactory takes the result
 * as the store layer of its tiered cache. It has the same shape as HomeServicesStoreFactory and
 * differs only in value type and module.
 */
package app.injection;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;

public final class LocationPopupStoreFactory implements dagger.internal.Factory<SqlCacheRepository<String, LocationPopupDisplayDate>> {
    public final dagger.internal.Provider<Clock> clock;
    public final dagger.internal.Provider<DataSerializer<String, LocationPopupDisplayDate>> dataSerializer;
    public final dagger.internal.Provider<CacheDatabase> cacheDatabase;
    public final LocationPopupModule module;

    public LocationPopupStoreFactory(LocationPopupModule module, dagger.internal.Provider<Clock> clock, dagger.internal.Provider<DataSerializer<String, LocationPopupDisplayDate>> dataSerializer, dagger.internal.Provider<CacheDatabase> cacheDatabase) {
        this.module = module;
        this.clock = clock;
        this.dataSerializer = dataSerializer;
        this.cacheDatabase = cacheDatabase;
    }

    public static SqlCacheRepository<String, LocationPopupDisplayDate> provide(LocationPopupModule module, Clock clock, DataSerializer<String, LocationPopupDisplayDate> dataSerializer, CacheDatabase database) {
        // The CacheDatabase arrives as database here but is named cacheDatabase in the field and
        // constructor. checkNotNullFromProvides turns a null from the module into a
        // NullPointerException before anything receives it.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPopupDatabaseCache(clock, dataSerializer, database));
    }

    public static LocationPopupStoreFactory create(LocationPopupModule module, dagger.internal.Provider<Clock> clock, dagger.internal.Provider<DataSerializer<String, LocationPopupDisplayDate>> dataSerializer, dagger.internal.Provider<CacheDatabase> cacheDatabase) {
        return new LocationPopupStoreFactory(module, clock, dataSerializer, cacheDatabase);
    }

    @Override
    public SqlCacheRepository<String, LocationPopupDisplayDate> get() {
        // On every call it resolves clock, serializer and database, in that order, before invoking
        // the module, and nothing is kept between calls.
        return provide(module, this.clock.get(), this.dataSerializer.get(), this.cacheDatabase.get());
    }
}
