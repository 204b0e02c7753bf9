/*
 * Dagger factory for the places API definition: get takes the environment and API client from
 * their providers on each call and hands them to the module's provideLocationsApiDefinition,
 * throwing if that returns null. The static create and provide methods let generated components
 * build the factory or call the module directly.
 */
package locationsdi;

import com.cydaza.rider.data.location.LocationsApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationsApiDefinitionFactory implements Factory<LocationsApiDefinition> {
  private final LocationsModuleContract module;
  private final Provider<Environment2> environmentProvider;
  private final Provider<ApiClient> clientProvider;

  public LocationsApiDefinitionFactory(LocationsModuleContract module, Provider<Environment2> environmentProvider,
      Provider<ApiClient> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationsApiDefinition get() {
    // Providers are read at each get, so no definition is kept here; each call builds a new
    // service.
    return provideLocationsApiDefinition(module, environmentProvider.get(), clientProvider.get());
  }

  public static LocationsApiDefinitionFactory create(LocationsModuleContract module,
      Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    return new LocationsApiDefinitionFactory(module, environmentProvider, clientProvider);
  }

  public static LocationsApiDefinition provideLocationsApiDefinition(LocationsModuleContract instance,
      Environment2 environment, ApiClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationsApiDefinition(environment, client));
  }
}
