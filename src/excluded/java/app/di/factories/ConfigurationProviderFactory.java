/*
 * Supplies the ConfigurationResource that ConfigurationModule builds from a ConfigurationKey and
 * an RxTieredCache of Configuration values keyed by String. The static method takes every input as
 * an argument, so the class holds no state.
 */
package app.di.factories;

import cache.RxTieredCache;
import com.cydaza.rider.domain.configuration.Configuration;
import com.cydaza.rider.injector.application.ConfigurationModule;
import configuration.ConfigurationKey;
import configuration.ConfigurationResource;

public final class ConfigurationProviderFactory implements injection.Factory<ConfigurationResource> {
    public static ConfigurationResource provideConfigurationProvider(ConfigurationModule configurationModule, ConfigurationKey configurationKey, RxTieredCache<String, Configuration> rxTieredCache) {
        return injection.Factories.checkNotNull(configurationModule.provideConfigurationResource(configurationKey, rxTieredCache));
    }
}
