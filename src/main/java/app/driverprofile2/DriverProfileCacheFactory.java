/*
 * Supplies an in-memory cache keyed by String that holds PublicDriverProfile values, built by
 * DriverProfileModule.provideMemoryCache from a Clock. The Clock is read from its Provider on each
 * get, and each get asks the module again. The factory itself does not keep a cache between calls.
 */
package app.driverprofile2;

import clock.Clock;

import com.cydaza.rider.domain.driverprofile.PublicDriverProfile;

import memorycache.InMemoryCacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DriverProfileCacheFactory implements Factory<InMemoryCacheDataSource<String, PublicDriverProfile>> {
  public final DriverProfileModule module;

  public final Provider<Clock> clock;

  public DriverProfileCacheFactory(DriverProfileModule module, Provider<Clock> clock) {
    this.module = module;
    this.clock = clock;
  }

  public static DriverProfileCacheFactory create(DriverProfileModule module, Provider<Clock> clock) {
    return new DriverProfileCacheFactory(module, clock);
  }

  public static InMemoryCacheDataSource<String, PublicDriverProfile> provideDriverProfileCache(
      DriverProfileModule instance, Clock clock) {
    // A null cache from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryCache(clock));
  }

  @Override
  public InMemoryCacheDataSource<String, PublicDriverProfile> get() {
    return provideDriverProfileCache(module, clock.get());
  }
}
