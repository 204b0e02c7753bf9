/*
 * Supplies a ConfigurationApiDefinition that ConfigurationModule builds from an ApiEnvironment and
 * an HttpClient. Each get() pulls both dependencies from their providers and passes them through
 * the static provide method, which rejects a null result.
 */
package app.di.factories;

import com.cydaza.rider.data.configuration.ConfigurationApiDefinition;
import com.cydaza.rider.injector.application.ConfigurationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.ApiEnvironment;
import http.HttpClient;

public final class ConfigurationApiFactory implements Factory<ConfigurationApiDefinition> {
    public final ConfigurationModule module;
    public final Provider<ApiEnvironment> provider;
    public final Provider<HttpClient> second;

    public ConfigurationApiFactory(ConfigurationModule module, Provider<ApiEnvironment> provider, Provider<HttpClient> second) {
        this.module = module;
        this.provider = provider;
        this.second = second;
    }

    public static ConfigurationApiFactory create(ConfigurationModule module, Provider<ApiEnvironment> provider, Provider<HttpClient> second) {
        return new ConfigurationApiFactory(module, provider, second);
    }

    /**
     * Static, so a caller that already holds both instances can skip the providers. A null from
     * the module throws NullPointerException instead of being injected.
     */
    public static ConfigurationApiDefinition provideConfigurationApi(ConfigurationModule module, ApiEnvironment provider, HttpClient second) {
        return Preconditions.checkNotNullFromProvides(module.provideConfigurationApiDefinition(provider, second));
    }

    @Override
    public ConfigurationApiDefinition get() {
        // The environment provider is resolved before the HTTP client, because Java evaluates
        // arguments left to right. Nothing is cached, so every call asks the module again.
        return provideConfigurationApi(this.module, this.provider.get(), this.second.get());
    }
}
