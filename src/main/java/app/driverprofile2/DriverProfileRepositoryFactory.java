/*
 * Creates a DriverProfileRepository from a PublicDriverProfileApi and the String-keyed
 * RxTieredCache of PublicDriverProfile, through
 * DriverProfileModule.provideDriverProfileRepository. The service field supplies the API and map
 * supplies the tiered cache, and get resolves service then map on every call. By type,
 * PublicDriverProfileServiceFactory and DriverProfileMapFactory output these two inputs, and
 * DriverProfileServiceFactory takes this output.
 */
package app.driverprofile2;

import app.driverprofile.DriverProfileRepository;
import app.driverprofile.PublicDriverProfileApi;

import cache.RxTieredCache;

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DriverProfileRepositoryFactory implements Factory<DriverProfileRepository> {
  public final DriverProfileModule module;

  public final Provider<PublicDriverProfileApi> service;

  public final Provider<RxTieredCache<String, PublicDriverProfile>> map;

  public DriverProfileRepositoryFactory(DriverProfileModule module,
      Provider<PublicDriverProfileApi> service,
      Provider<RxTieredCache<String, PublicDriverProfile>> map) {
    this.module = module;
    this.service = service;
    this.map = map;
  }

  public static DriverProfileRepositoryFactory create(DriverProfileModule module,
      Provider<PublicDriverProfileApi> service,
      Provider<RxTieredCache<String, PublicDriverProfile>> map) {
    return new DriverProfileRepositoryFactory(module, service, map);
  }

  public static DriverProfileRepository provideDriverProfileRepository(
      DriverProfileModule instance, PublicDriverProfileApi service,
      RxTieredCache<String, PublicDriverProfile> map) {
    // A null repository from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverProfileRepository(service, map));
  }

  @Override
  public DriverProfileRepository get() {
    return provideDriverProfileRepository(module, service.get(), map.get());
  }
}
