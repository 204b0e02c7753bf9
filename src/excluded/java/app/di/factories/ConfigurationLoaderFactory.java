/*
 * Builds a GetConfiguration by asking ConfigurationModule for configuration updates from a
 * ConfigurationResource and a SchedulersProvider, then passes the result through
 * injection.Factories.checkNotNull.
 */
package app.di.factories;

import com.cydaza.rider.injector.application.ConfigurationModule;
import configuration.ConfigurationResource;
import configuration.GetConfiguration;
import app.threading.SchedulersProvider;

public final class ConfigurationLoaderFactory implements injection.Factory<GetConfiguration> {
    public static GetConfiguration provideConfigurationLoader(ConfigurationModule configurationModule, ConfigurationResource configurationResource, SchedulersProvider schedulersProvider) {
        // Nothing is stored, so each call reaches the module again.
        return injection.Factories.checkNotNull(configurationModule.provideConfigurationUpdates(configurationResource, schedulersProvider));
    }
}
