package app.injection;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;

/**
 * Supplies the SQL-backed cache tier for home service IDs, keyed by String.
 */
public final class HomeServicesStoreFactory implements dagger.internal.Factory<SqlCacheRepository<String, PersistedHomeServiceID>> {
    public final dagger.internal.Provider<Clock> settings;
    public final dagger.internal.Provider<DataSerializer<String, PersistedHomeServiceID>> store;
    public final dagger.internal.Provider<CacheDatabase> clock;
    public final HomeServicesModule module;

    public HomeServicesStoreFactory(HomeServicesModule module, dagger.internal.Provider<Clock> settings, dagger.internal.Provider<DataSerializer<String, PersistedHomeServiceID>> store, dagger.internal.Provider<CacheDatabase> clock) {
        this.module = module;
        this.settings = settings;
        this.store = store;
        this.clock = clock;
    }

    /**
     * The parameters follow the order of provideDatabaseCacheDataSource: clock, then serializer,
     * then database.
     */
    public static SqlCacheRepository<String, PersistedHomeServiceID> provide(HomeServicesModule module, Clock clock, DataSerializer<String, PersistedHomeServiceID> store, CacheDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDatabaseCacheDataSource(clock, store, database));
    }

    public static HomeServicesStoreFactory create(HomeServicesModule module, dagger.internal.Provider<Clock> settings, dagger.internal.Provider<DataSerializer<String, PersistedHomeServiceID>> store, dagger.internal.Provider<CacheDatabase> clock) {
        return new HomeServicesStoreFactory(module, settings, store, clock);
    }

    @Override
    public SqlCacheRepository<String, PersistedHomeServiceID> get() {
        // Go by the types, not the field names. The field named settings holds the Clock and the
        // one named clock holds the CacheDatabase. Java resolves them left to right.
        return provide(module, this.settings.get(), this.store.get(), this.clock.get());
    }
}
