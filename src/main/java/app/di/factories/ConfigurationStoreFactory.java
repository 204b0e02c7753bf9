/*
 * Supplies the SQL cache repository for Configuration values keyed by String. ConfigurationModule
 * builds it from a Clock, a CacheDatabase and a DataSerializer for Configuration, the same
 * serializer type that ConfigurationSerializerFactory supplies. The instance holds one provider
 * per input, and get() resolves all three and passes them to the static provideConfigurationStore.
 */
package app.di.factories;

import cache.CacheDatabase;
import cache.SqlCacheRepository;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.configuration.Configuration;
import com.cydaza.rider.injector.application.ConfigurationModule;
import clock.Clock;

public final class ConfigurationStoreFactory implements dagger.internal.Factory<SqlCacheRepository<String, Configuration>> {
    public final dagger.internal.Provider<Clock> clockProvider;
    public final ConfigurationModule module;
    /**
     * Resolved only at get() time; the factory never holds a CacheDatabase itself.
     */
    public final dagger.internal.Provider<CacheDatabase> cacheDatabaseProvider;
    public final dagger.internal.Provider<DataSerializer<String, Configuration>> dataSerializerProvider;

    /**
     * Constructor order is clock, database, serializer, matching provideConfigurationStore.
     */
    public ConfigurationStoreFactory(ConfigurationModule configurationModule, dagger.internal.Provider<Clock> lazyProvider, dagger.internal.Provider<CacheDatabase> lazyProvider2, dagger.internal.Provider<DataSerializer<String, Configuration>> lazyProvider3) {
        this.module = configurationModule;
        this.clockProvider = lazyProvider;
        this.cacheDatabaseProvider = lazyProvider2;
        this.dataSerializerProvider = lazyProvider3;
    }

    public static ConfigurationStoreFactory create(ConfigurationModule configurationModule, dagger.internal.Provider<Clock> lazyProvider, dagger.internal.Provider<CacheDatabase> lazyProvider2, dagger.internal.Provider<DataSerializer<String, Configuration>> lazyProvider3) {
        return new ConfigurationStoreFactory(configurationModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static SqlCacheRepository<String, Configuration> provideConfigurationStore(ConfigurationModule configurationModule, Clock clock, CacheDatabase cacheDatabase, DataSerializer<String, Configuration> dataSerializer) {
        // Each call asks the module for a repository. checkNotNullFromProvides throws
        // NullPointerException if the module returns null, so a missing store fails at injection
        // time.
        return dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationDatabaseSource(clock, cacheDatabase, dataSerializer));
    }

    @Override
    public SqlCacheRepository<String, Configuration> get() {
        // Arguments are evaluated left to right, so the clock is fetched before the database and
        // the database before the serializer.
        return provideConfigurationStore(this.module, this.clockProvider.get(), this.cacheDatabaseProvider.get(), this.dataSerializerProvider.get());
    }
}
