/*
 * Dagger factory for the SqlCacheRepository of PersistedHomeServiceID values keyed by String. It
 * feeds a Clock, the DataSerializer from HomeServicesRepositoryFactory and a CacheDatabase into
 * HomeServicesModule.provideDatabaseCacheDataSource. Its output becomes the store layer of the
 * RxTieredCache built by HomeServicesStoreMapFactory.
 */
package app.injection;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.homeservices.PersistedHomeServiceID;
import com.cydaza.rider.presentation.states.travelhome.injector.HomeServicesModule;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;

public final class HomeServicesStoreFactory implements dagger.internal.Factory<SqlCacheRepository<String, PersistedHomeServiceID>> {
    public final dagger.internal.Provider<Clock> clock;
    public final dagger.internal.Provider<DataSerializer<String, PersistedHomeServiceID>> dataSerializer;
    public final dagger.internal.Provider<CacheDatabase> cacheDatabase;
    public final HomeServicesModule module;

    public HomeServicesStoreFactory(HomeServicesModule module, dagger.internal.Provider<Clock> clock, dagger.internal.Provider<DataSerializer<String, PersistedHomeServiceID>> dataSerializer, dagger.internal.Provider<CacheDatabase> cacheDatabase) {
        this.module = module;
        this.clock = clock;
        this.dataSerializer = dataSerializer;
        this.cacheDatabase = cacheDatabase;
    }

    /**
     * The CacheDatabase is named database here but cacheDatabase in the field and constructor, and
     * both carry the same value. checkNotNullFromProvides throws a NullPointerException if the
     * module returns null.
     */
    public static SqlCacheRepository<String, PersistedHomeServiceID> provide(HomeServicesModule module, Clock clock, DataSerializer<String, PersistedHomeServiceID> dataSerializer, CacheDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDatabaseCacheDataSource(clock, dataSerializer, database));
    }

    public static HomeServicesStoreFactory create(HomeServicesModule module, dagger.internal.Provider<Clock> clock, dagger.internal.Provider<DataSerializer<String, PersistedHomeServiceID>> dataSerializer, dagger.internal.Provider<CacheDatabase> cacheDatabase) {
        return new HomeServicesStoreFactory(module, clock, dataSerializer, cacheDatabase);
    }

    @Override
    public SqlCacheRepository<String, PersistedHomeServiceID> get() {
        // On every call the three providers are resolved in the order clock, serializer, database,
        // and each one does whatever work its own get() does before the module is invoked.
        return provide(module, this.clock.get(), this.dataSerializer.get(), this.cacheDatabase.get());
    }
}
