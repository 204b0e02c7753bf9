/*
 * Dagger factory for LocationsRepository, which LocationsResource aliases: get takes the API
 * definition from its provider and passes it to the module's provideLocationsResource, throwing if
 * the module returns null. The static create and provide methods serve generated components.
 */
package locationsdi;

import com.cydaza.rider.data.location.LocationsApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import domain.LocationsRepository;

public final class LocationsResourceFactory implements Factory<LocationsRepository> {
  private final LocationsModuleContract module;
  private final Provider<LocationsApiDefinition> definitionProvider;

  public LocationsResourceFactory(LocationsModuleContract module, Provider<LocationsApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  @Override
  public LocationsRepository get() {
    // Each get asks the definition provider again and the module builds a new repository each
    // time.
    return provideLocationsResource(module, definitionProvider.get());
  }

  public static LocationsResourceFactory create(LocationsModuleContract module,
      Provider<LocationsApiDefinition> definitionProvider) {
    return new LocationsResourceFactory(module, definitionProvider);
  }

  public static LocationsRepository provideLocationsResource(LocationsModuleContract instance,
      LocationsApiDefinition definition) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationsResource(definition));
  }
}
