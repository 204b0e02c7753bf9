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
    public final Provider<ApiClient> definition;
    public final GeolocationModule module;
    public final Provider<Environment2> second;

    public GeolocationApiFactory(GeolocationModule module, Provider<ApiClient> definition, Provider<Environment2> second) {
        this.module = module;
        this.definition = definition;
        this.second = second;
    }

    public static GeolocationApiFactory create(GeolocationModule module, Provider<ApiClient> definition, Provider<Environment2> second) {
        return new GeolocationApiFactory(module, definition, second);
    }

    public static GeolocationApiDefinition provideGeolocationApi(GeolocationModule module, ApiClient definition, Environment2 second) {
        // Here the client comes before the environment, the reverse of ConfigurationApiFactory;
        // keep this order when editing. A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideGeolocationApi(definition, second));
    }

    @Override
    public GeolocationApiDefinition get() {
        // Both providers are resolved on every call.
        return provideGeolocationApi(this.module, this.definition.get(), this.second.get());
    }
}
