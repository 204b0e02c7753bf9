/*
 * Supplies the DataSerializer for Configuration values keyed by String, taken from
 * ConfigurationModule's providesDataSerializer with no other input. get() delegates to the static
 * provideConfigurationRepository, which calls the module again each time. checkNotNullFromProvides
 * throws NullPointerException if the module yields null.
 */
package app.di.factories;

import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.configuration.Configuration;
import com.cydaza.rider.injector.application.ConfigurationModule;

public final class ConfigurationSerializerFactory implements dagger.internal.Factory<DataSerializer<String, Configuration>> {
    public final ConfigurationModule module;

    public ConfigurationSerializerFactory(ConfigurationModule configurationModule) {
        this.module = configurationModule;
    }

    public static ConfigurationSerializerFactory create(ConfigurationModule configurationModule) {
        return new ConfigurationSerializerFactory(configurationModule);
    }

    public static DataSerializer<String, Configuration> provideConfigurationRepository(ConfigurationModule configurationModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.providesDataSerializer());
    }

    @Override
    public DataSerializer<String, Configuration> get() {
        return provideConfigurationRepository(this.module);
    }
}
