/*
 * Produces the in-memory cache for safety-home items by passing a clock from clockProvider to
 * SyviDexInfoModule each time get() runs.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import clock.Clock;

import com.cydaza.rider.domain.safety.SyviDexInfoItem;

import memorycache.InMemoryCacheDataSource;

public final class SyviDexInfoCacheFactory implements dagger.internal.Factory<InMemoryCacheDataSource<String, SyviDexInfoItem>> {
  /**
   * Holds the module whose provideSyviDexInfoCache does the building.
   */
  public final SyviDexInfoModule module;

  public final dagger.internal.Provider<Clock> clockProvider;

  public SyviDexInfoCacheFactory(SyviDexInfoModule module,
      dagger.internal.Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public InMemoryCacheDataSource<String, SyviDexInfoItem> get() {
    // Reads the clock on every call and keeps nothing, so repeated get() calls ask the module
    // again.
    return provideSyviDexInfoCache(module, clockProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static SyviDexInfoCacheFactory create(SyviDexInfoModule module,
      dagger.internal.Provider<Clock> clockProvider) {
    return new SyviDexInfoCacheFactory(module, clockProvider);
  }

  /**
   * Static path that needs no factory instance. The module's cache passes through dagger.internal.Preconditions.checkNotNullFromProvides before
   * it is returned.
   */
  public static InMemoryCacheDataSource<String, SyviDexInfoItem> provideSyviDexInfoCache(
      SyviDexInfoModule instance, Clock clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSyviDexInfoCache(clock));
  }
}
