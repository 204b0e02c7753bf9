/*
 * Turns a PublicDriverProfileApiDefinition into a PublicDriverProfileApi, the type
 * DriverProfileRepositoryFactory takes as service, through
 * DriverProfileModule.provideDriverProfileApi. Each get reads the definition from the api Provider
 * and calls the module again.
 */
package app.driverprofile2;

import app.driverprofile.PublicDriverProfileApi;

import com.cydaza.rider.data.driverprofile.PublicDriverProfileApiDefinition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PublicDriverProfileServiceFactory implements Factory<PublicDriverProfileApi> {
  public final DriverProfileModule module;

  public final Provider<PublicDriverProfileApiDefinition> api;

  public PublicDriverProfileServiceFactory(DriverProfileModule module,
      Provider<PublicDriverProfileApiDefinition> api) {
    this.module = module;
    this.api = api;
  }

  public static PublicDriverProfileServiceFactory create(DriverProfileModule module,
      Provider<PublicDriverProfileApiDefinition> api) {
    return new PublicDriverProfileServiceFactory(module, api);
  }

  public static PublicDriverProfileApi providePublicDriverProfileService(
      DriverProfileModule instance, PublicDriverProfileApiDefinition api) {
    // A null PublicDriverProfileApi from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverProfileApi(api));
  }

  @Override
  public PublicDriverProfileApi get() {
    return providePublicDriverProfileService(module, api.get());
  }
}
