/*
 * Each get() resolves the ApiClient and then the Environment2 from their providers and hands both
 * to GeolocationModule.provideGeolocationApi. The static method can also be called directly with
 * ready instances, and it throws NullPointerException if the module returns null.
 */
package app.di.factories;

import environment.Environment2;

import network.api.ApiClient;
import com.cydaza.rider.data.geolocation.GeolocationApiDefinition;
import com.cydaza.rider.injector.application.GeolocationModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a GeolocationApiDefinition from an ApiClient and an Environment2.
 */
public final class GeolocationApiFactory implements Factory<GeolocationApiDefinition> {
    public final Provider<ApiClient> apiClient;
    public final GeolocationModule module;
    public final Provider<Environment2> environment;

    public GeolocationApiFactory(GeolocationModule module, Provider<ApiClient> apiClient, Provider<Environment2> environment) {
        this.module = module;
        this.apiClient = apiClient;
        this.environment = environment;
    }

    public static GeolocationApiFactory create(GeolocationModule module, Provider<ApiClient> apiClient, Provider<Environment2> environment) {
        return new GeolocationApiFactory(module, apiClient, environment);
    }

    /**
     * The module receives the client first and the environment second, matching the constructor
     * but not the field order.
     */
    public static GeolocationApiDefinition provideGeolocationApi(GeolocationModule module, ApiClient apiClient, Environment2 environment) {
        return Preconditions.checkNotNullFromProvides(module.provideGeolocationApi(apiClient, environment));
    }

    @Override
    public GeolocationApiDefinition get() {
        // Nothing is cached, so every call repeats both provider lookups and the module call.
        return provideGeolocationApi(this.module, this.apiClient.get(), this.environment.get());
    }
}
