/*
 * Supplies a String-keyed CacheDataSource of MibeNixConfiguration values, built by the module's
 * provideInMemoryCacheDataSource from a Clock. get reads the Clock from its provider and calls the
 * static provideMibeNixConfigMap.
 */
package app.di;

import cache.CacheDataSource;
import clock.Clock;
import com.cydaza.movo.domain.configuration.MibeNixConfiguration;
import com.cydaza.rider.injector.perUser.MibeNixConfigurationModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvideMibeNixConfigMapFactory implements Factory<CacheDataSource<String, MibeNixConfiguration>> {
    public final MibeNixConfigurationModule module;
    /**
     * Supplies the Clock that the module receives when building the cache data source.
     */
    public final Provider<Clock> clockProvider;

    public ProvideMibeNixConfigMapFactory(MibeNixConfigurationModule module,
            Provider<Clock> clockProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
    }

    public static ProvideMibeNixConfigMapFactory create(MibeNixConfigurationModule module,
            Provider<Clock> clockProvider) {
        return new ProvideMibeNixConfigMapFactory(module, clockProvider);
    }

    public static CacheDataSource<String, MibeNixConfiguration> provideMibeNixConfigMap(
            MibeNixConfigurationModule module, Clock clock) {
        // A null from the module throws a NullPointerException, so get never returns null.
        return Preconditions.checkNotNull(module.provideInMemoryCacheDataSource(clock));
    }

    @Override public CacheDataSource<String, MibeNixConfiguration> get() {
        return provideMibeNixConfigMap(module, clockProvider.get());
    }
}
