/*
 * Builds the SQL cache repository for Installation values keyed by String through
 * DeviceModule.databaseCacheDataSource. It needs a Clock, a CacheDatabase and a DataSerializer,
 * all kept as providers and resolved only inside get(). get() then calls the static
 * provideInstallationMap. The serializer type matches what InstallationRepositoryFactory produces,
 * and the repository matches the SQL input InstallationStoreFactory expects.
 */
package device.di;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.device.DeviceModule;
import com.cydaza.rider.domain.analytics.Installation;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;

public final class InstallationMapFactory implements dagger.internal.Factory<SqlCacheRepository<String, Installation>> {
    public final dagger.internal.Provider<CacheDatabase> cacheDatabase;
    public final dagger.internal.Provider<DataSerializer<String, Installation>> dataSerializer;
    public final DeviceModule module;
    public final dagger.internal.Provider<Clock> clock;

    /**
     * Parameters arrive as clock, database, serializer. get() reads them in that order, and
     * databaseCacheDataSource receives them in that order too.
     */
    public InstallationMapFactory(DeviceModule deviceModule, dagger.internal.Provider<Clock> clockProvider,
                                  dagger.internal.Provider<CacheDatabase> cacheDatabaseProvider, dagger.internal.Provider<DataSerializer<String, Installation>> serializerProvider) {
        this.module = deviceModule;
        this.clock = clockProvider;
        this.cacheDatabase = cacheDatabaseProvider;
        this.dataSerializer = serializerProvider;
    }

    public static InstallationMapFactory create(DeviceModule deviceModule, dagger.internal.Provider<Clock> clockProvider, dagger.internal.Provider<CacheDatabase> cacheDatabaseProvider, dagger.internal.Provider<DataSerializer<String, Installation>> serializerProvider) {
        return new InstallationMapFactory(deviceModule, clockProvider, cacheDatabaseProvider, serializerProvider);
    }

    public static SqlCacheRepository<String, Installation> provideInstallationMap(DeviceModule deviceModule, Clock clock, CacheDatabase cacheDatabase, DataSerializer<String, Installation> dataSerializer) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.databaseCacheDataSource(clock, cacheDatabase, dataSerializer));
    }

    @Override
    public SqlCacheRepository<String, Installation> get() {
        // All three dependencies are read again on each get().
        return provideInstallationMap(this.module, this.clock.get(), this.cacheDatabase.get(), this.dataSerializer.get());
    }
}
