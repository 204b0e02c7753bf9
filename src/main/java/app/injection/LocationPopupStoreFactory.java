package app.injection;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.locationpopup.LocationPopupDisplayDate;
import com.cydaza.rider.presentation.states.travelhome.injector.LocationPopupModule;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;

/**
 * Supplies the SQL-backed cache tier for location popup display dates, keyed by String.
 */
public final class LocationPopupStoreFactory implements dagger.internal.Factory<SqlCacheRepository<String, LocationPopupDisplayDate>> {
    public final dagger.internal.Provider<Clock> settings;
    public final dagger.internal.Provider<DataSerializer<String, LocationPopupDisplayDate>> store;
    public final dagger.internal.Provider<CacheDatabase> clock;
    public final LocationPopupModule module;

    public LocationPopupStoreFactory(LocationPopupModule module, dagger.internal.Provider<Clock> settings, dagger.internal.Provider<DataSerializer<String, LocationPopupDisplayDate>> store, dagger.internal.Provider<CacheDatabase> clock) {
        this.module = module;
        this.settings = settings;
        this.store = store;
        this.clock = clock;
    }

    /**
     * The parameters follow the order of provideLocationPopupDatabaseCache: clock, then
     * serializer, then database.
     */
    public static SqlCacheRepository<String, LocationPopupDisplayDate> provide(LocationPopupModule module, Clock clock, DataSerializer<String, LocationPopupDisplayDate> store, CacheDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationPopupDatabaseCache(clock, store, database));
    }

    public static LocationPopupStoreFactory create(LocationPopupModule module, dagger.internal.Provider<Clock> settings, dagger.internal.Provider<DataSerializer<String, LocationPopupDisplayDate>> store, dagger.internal.Provider<CacheDatabase> clock) {
        return new LocationPopupStoreFactory(module, settings, store, clock);
    }

    @Override
    public SqlCacheRepository<String, LocationPopupDisplayDate> get() {
        // Go by the types, not the field names. settings holds the Clock and clock holds the
        // CacheDatabase. Java resolves them left to right.
        return provide(module, this.settings.get(), this.store.get(), this.clock.get());
    }
}
