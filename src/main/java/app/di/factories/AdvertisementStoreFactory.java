/*
 * Builds the SQL-backed advertisement cache repository keyed by String from a Clock, the
 * CacheDatabase and the advertisement DataSerializer, the type AdvertisementRepositoryFactory
 * supplies. get() reads the clock, database and serializer providers in that order and passes them
 * to AdsModule.provideAdsDatabaseSource through the static provideAdvertisementStore.
 * Preconditions.checkNotNullFromProvides turns a null result into NullPointerException. The class
 * stores no instance, so every get() calls get() on all three providers and asks the module again.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.ads.AdvertisementConfiguration;
import com.cydaza.rider.injector.application.AdsModule;
import cache.CacheDatabase;
import cache.SqlCacheRepository;
import clock.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdvertisementStoreFactory implements Factory<SqlCacheRepository<String, AdvertisementConfiguration>> {
    public final AdsModule module;
    public final Provider<Clock> clockProvider;
    public final Provider<CacheDatabase> cacheDatabaseProvider;
    public final Provider<DataSerializer<String, AdvertisementConfiguration>> dataSerializerProvider;

    public AdvertisementStoreFactory(AdsModule module, Provider<Clock> clockProvider, Provider<CacheDatabase> cacheDatabaseProvider, Provider<DataSerializer<String, AdvertisementConfiguration>> dataSerializerProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
        this.cacheDatabaseProvider = cacheDatabaseProvider;
        this.dataSerializerProvider = dataSerializerProvider;
    }

    public static AdvertisementStoreFactory create(AdsModule module, Provider<Clock> clockProvider, Provider<CacheDatabase> cacheDatabaseProvider, Provider<DataSerializer<String, AdvertisementConfiguration>> dataSerializerProvider) {
        return new AdvertisementStoreFactory(module, clockProvider, cacheDatabaseProvider, dataSerializerProvider);
    }

    /**
     * The argument order here (clock, then database, then serializer) must match
     * provideAdsDatabaseSource, and get() follows it.
     */
    public static SqlCacheRepository<String, AdvertisementConfiguration> provideAdvertisementStore(AdsModule instance, Clock clockProvider, CacheDatabase cacheDatabase, DataSerializer<String, AdvertisementConfiguration> dataSerializer) {
        return Preconditions.checkNotNullFromProvides(instance.provideAdsDatabaseSource(clockProvider, cacheDatabase, dataSerializer));
    }

    @Override
    public SqlCacheRepository<String, AdvertisementConfiguration> get() {
        return provideAdvertisementStore(module, clockProvider.get(), cacheDatabaseProvider.get(), dataSerializerProvider.get());
    }
}
