/*
 * Returns a PublicDriverProfileUseCase that
 * DriverProfileModule.provideGetPublicDriverProfileUseCase makes from a DriverProfileRepository
 * read off the service Provider. Each get repeats the read and the module call, so no use case is
 * held here.
 */
package app.driverprofile2;

import app.driverprofile.DriverProfileRepository;
import app.driverprofile.PublicDriverProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DriverProfileServiceFactory implements Factory<PublicDriverProfileUseCase> {
  public final DriverProfileModule module;

  public final Provider<DriverProfileRepository> service;

  public DriverProfileServiceFactory(DriverProfileModule module,
      Provider<DriverProfileRepository> service) {
    this.module = module;
    this.service = service;
  }

  public static DriverProfileServiceFactory create(DriverProfileModule module,
      Provider<DriverProfileRepository> service) {
    return new DriverProfileServiceFactory(module, service);
  }

  public static PublicDriverProfileUseCase provideDriverProfileService(DriverProfileModule instance,
      DriverProfileRepository service) {
    // NullPointerException is thrown if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetPublicDriverProfileUseCase(service));
  }

  @Override
  public PublicDriverProfileUseCase get() {
    return provideDriverProfileService(module, service.get());
  }
}
