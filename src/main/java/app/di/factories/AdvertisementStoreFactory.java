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

/**
 * Supplies the String-keyed SQL-backed advertisement repository. The module builds it from a
 * clock, the cache database and a serializer.
 */
public final class AdvertisementStoreFactory implements Factory<SqlCacheRepository<String, AdvertisementConfiguration>> {
    public final AdsModule module;
    public final Provider<Clock> clockProvider;
    public final Provider<CacheDatabase> configProvider;
    public final Provider<DataSerializer<String, AdvertisementConfiguration>> repositoryProvider;

    public AdvertisementStoreFactory(AdsModule module, Provider<Clock> clockProvider, Provider<CacheDatabase> configProvider, Provider<DataSerializer<String, AdvertisementConfiguration>> repositoryProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static AdvertisementStoreFactory create(AdsModule module, Provider<Clock> clockProvider, Provider<CacheDatabase> configProvider, Provider<DataSerializer<String, AdvertisementConfiguration>> repositoryProvider) {
        return new AdvertisementStoreFactory(module, clockProvider, configProvider, repositoryProvider);
    }

    /**
     * Parameters are clock, database, serializer, matching provideAdsDatabaseSource. All three
     * types differ, so a swap fails to compile.
     */
    public static SqlCacheRepository<String, AdvertisementConfiguration> provideAdvertisementStore(AdsModule instance, Clock clockProvider, CacheDatabase configProvider, DataSerializer<String, AdvertisementConfiguration> repositoryProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideAdsDatabaseSource(clockProvider, configProvider, repositoryProvider));
    }

    @Override
    public SqlCacheRepository<String, AdvertisementConfiguration> get() {
        // Each get() pulls fresh values from all three providers, and none is stored here.
        return provideAdvertisementStore(module, clockProvider.get(), configProvider.get(), repositoryProvider.get());
    }
}
