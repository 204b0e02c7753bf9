/*
 * Wraps the String-to-PublicDriverProfile InMemoryCacheDataSource in an RxTieredCache with the
 * same key and value types, through DriverProfileModule.provideCacheRepository. Its input type is
 * what DriverProfileCacheFactory returns, and its output type is what
 * DriverProfileRepositoryFactory takes as map.
 */
package app.driverprofile2;

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile;

import cache.RxTieredCache;

import memorycache.InMemoryCacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DriverProfileMapFactory implements Factory<RxTieredCache<String, PublicDriverProfile>> {
  public final DriverProfileModule module;

  public final Provider<InMemoryCacheDataSource<String, PublicDriverProfile>> cache;

  public DriverProfileMapFactory(DriverProfileModule module,
      Provider<InMemoryCacheDataSource<String, PublicDriverProfile>> cache) {
    this.module = module;
    this.cache = cache;
  }

  public static DriverProfileMapFactory create(DriverProfileModule module,
      Provider<InMemoryCacheDataSource<String, PublicDriverProfile>> cache) {
    return new DriverProfileMapFactory(module, cache);
  }

  public static RxTieredCache<String, PublicDriverProfile> provideDriverProfileMap(
      DriverProfileModule instance, InMemoryCacheDataSource<String, PublicDriverProfile> cache) {
    // A null tiered cache from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepository(cache));
  }

  @Override
  public RxTieredCache<String, PublicDriverProfile> get() {
    // The in-memory cache is fetched from its Provider on each get before the module wraps it.
    return provideDriverProfileMap(module, cache.get());
  }
}
