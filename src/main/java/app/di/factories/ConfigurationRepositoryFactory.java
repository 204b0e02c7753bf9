/*
 * Supplies an RxTieredCache of Configuration values keyed by String. ConfigurationModule builds it
 * from two tiers: a SqlCacheRepository and an InMemoryCacheDataSource. Each get() resolves both
 * tiers from their providers and passes them to the module, which decides how they are combined. A
 * null result throws NullPointerException.
 */
package app.di.factories;

import cache.RxTieredCache;
import cache.SqlCacheRepository;
import com.cydaza.rider.domain.configuration.Configuration;
import com.cydaza.rider.injector.application.ConfigurationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import memorycache.InMemoryCacheDataSource;

public final class ConfigurationRepositoryFactory implements Factory<RxTieredCache<String, Configuration>> {
    /**
     * Holds the SqlCacheRepository tier, which is passed to the module first.
     */
    public final Provider<SqlCacheRepository<String, Configuration>> cacheDataSource;
    public final ConfigurationModule module;
    /**
     * Holds the in-memory tier, which is passed to the module second.
     */
    public final Provider<InMemoryCacheDataSource<String, Configuration>> storeService;

    public ConfigurationRepositoryFactory(ConfigurationModule module, Provider<SqlCacheRepository<String, Configuration>> cacheDataSource, Provider<InMemoryCacheDataSource<String, Configuration>> storeService) {
        this.module = module;
        this.cacheDataSource = cacheDataSource;
        this.storeService = storeService;
    }

    public static ConfigurationRepositoryFactory create(ConfigurationModule module, Provider<SqlCacheRepository<String, Configuration>> cacheDataSource, Provider<InMemoryCacheDataSource<String, Configuration>> storeService) {
        return new ConfigurationRepositoryFactory(module, cacheDataSource, storeService);
    }

    /**
     * The generics force both tiers to use String keys and Configuration values, so a mismatched
     * tier fails at compile time. Neither tier is null-checked here.
     */
    public static RxTieredCache<String, Configuration> provideConfigurationRepository(ConfigurationModule module, SqlCacheRepository<String, Configuration> cacheDataSource, InMemoryCacheDataSource<String, Configuration> storeService) {
        return Preconditions.checkNotNullFromProvides(module.provideConfigurationRepository(cacheDataSource, storeService));
    }

    @Override
    public RxTieredCache<String, Configuration> get() {
        return provideConfigurationRepository(this.module, this.cacheDataSource.get(), this.storeService.get());
    }
}
