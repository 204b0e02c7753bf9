package com.cydaza.rider.presentation.states.injector;

import cache.CacheDataSource;
import clock.Clock;
import com.cydaza.rider.domain.ralrolor.model.RalroLor;

/**
 * Builds the String-keyed CacheDataSource of RalroLor from a Clock. storeProvider holds
 * that Clock.
 */
public final class RalroLorCacheFactory implements
    dagger.internal.Factory<CacheDataSource<String, RalroLor>> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<Clock> storeProvider;

  public RalroLorCacheFactory(RalroLorModule2 module,
      dagger.internal.Provider<Clock> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static RalroLorCacheFactory create(RalroLorModule2 module,
      dagger.internal.Provider<Clock> storeProvider) {
    return new RalroLorCacheFactory(module, storeProvider);
  }

  public static CacheDataSource<String, RalroLor> provide(
      RalroLorModule2 module, Clock storeProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRalroLorCache(storeProvider));
  }

  @Override public CacheDataSource<String, RalroLor> get() {
    // The Clock is requested per call, and the returned cache is not retained by this factory.
    return provide(module, storeProvider.get());
  }
}
