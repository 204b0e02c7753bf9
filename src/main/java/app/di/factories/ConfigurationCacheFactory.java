/*
 * Supplies the in-memory cache of Configuration values keyed by String, which ConfigurationModule
 * builds from a Clock. The instance stores the module and a Clock provider. get() resolves the
 * Clock on every call and forwards to the static provideConfigurationCache, whose null check
 * throws NullPointerException if the module returns null.
 */
package app.di.factories;

import com.cydaza.rider.domain.configuration.Configuration;
import com.cydaza.rider.injector.application.ConfigurationModule;
import memorycache.InMemoryCacheDataSource;
import clock.Clock;

public final class ConfigurationCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, Configuration>> {
    /**
     * Not read in the constructor, so the Clock is obtained only when get() runs.
     */
    public final dagger.internal.Provider<Clock> clockProvider;
    public final ConfigurationModule module;

    public ConfigurationCacheFactory(ConfigurationModule configurationModule, dagger.internal.Provider<Clock> lazyProvider) {
        this.module = configurationModule;
        this.clockProvider = lazyProvider;
    }

    public static ConfigurationCacheFactory create(ConfigurationModule configurationModule, dagger.internal.Provider<Clock> lazyProvider) {
        return new ConfigurationCacheFactory(configurationModule, lazyProvider);
    }

    public static InMemoryCacheDataSource<String, Configuration> provideConfigurationCache(ConfigurationModule configurationModule, Clock clock) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationMemorySource(clock));
    }

    @Override
    public InMemoryCacheDataSource<String, Configuration> get() {
        return provideConfigurationCache(this.module, this.clockProvider.get());
    }
}
