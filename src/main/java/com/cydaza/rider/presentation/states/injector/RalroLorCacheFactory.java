/*
 * Holds a RalroLorModule2 and a Clock provider; get turns one Clock into the cache through
 * provideRalroLorCache, producing the type that RalroLorListFactory takes as input.
 */
package com.cydaza.rider.presentation.states.injector;

import cache.CacheDataSource;
import clock.Clock;
import com.cydaza.rider.domain.ralrolor.model.RalroLor;

/**
 * Builds the String-keyed CacheDataSource of RalroLor from a Clock.
 */
public final class RalroLorCacheFactory implements
    dagger.internal.Factory<CacheDataSource<String, RalroLor>> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<Clock> clockProvider;

  public RalroLorCacheFactory(RalroLorModule2 module,
      dagger.internal.Provider<Clock> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  public static RalroLorCacheFactory create(RalroLorModule2 module,
      dagger.internal.Provider<Clock> clockProvider) {
    return new RalroLorCacheFactory(module, clockProvider);
  }

  public static CacheDataSource<String, RalroLor> provide(
      RalroLorModule2 module, Clock clock) {
    // Throws a NullPointerException via checkNotNullFromProvides if provideRalroLorCache returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRalroLorCache(clock));
  }

  @Override public CacheDataSource<String, RalroLor> get() {
    // A Clock is fetched and provideRalroLorCache is called on each call, so this factory does not
    // keep one cache; any sharing depends on how it is wired.
    return provide(module, clockProvider.get());
  }
}
