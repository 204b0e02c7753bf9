/*
 * Supplies a ConfigurationKey by passing a ConfigurationApiDefinition to
 * ConfigurationModule.provideConfigurationApi and rejecting a null result. The definition is
 * resolved from its provider on each get().
 */
package app.di.factories;

import com.cydaza.rider.data.configuration.ConfigurationApiDefinition;
import com.cydaza.rider.injector.application.ConfigurationModule;
import configuration.ConfigurationKey;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationServiceFactory implements Factory<ConfigurationKey> {
    public final Provider<ConfigurationApiDefinition> definition;
    public final ConfigurationModule module;

    public ConfigurationServiceFactory(ConfigurationModule module, Provider<ConfigurationApiDefinition> definition) {
        this.module = module;
        this.definition = definition;
    }

    public static ConfigurationServiceFactory create(ConfigurationModule module, Provider<ConfigurationApiDefinition> definition) {
        return new ConfigurationServiceFactory(module, definition);
    }

    /**
     * Despite the method names, the returned type is ConfigurationKey. The definition argument is
     * forwarded without a null check here.
     */
    public static ConfigurationKey provideConfigurationService(ConfigurationModule module, ConfigurationApiDefinition definition) {
        return Preconditions.checkNotNullFromProvides(module.provideConfigurationApi(definition));
    }

    @Override
    public ConfigurationKey get() {
        // The definition provider is consulted only here, so building the factory does not build
        // the definition.
        return provideConfigurationService(this.module, this.definition.get());
    }
}
