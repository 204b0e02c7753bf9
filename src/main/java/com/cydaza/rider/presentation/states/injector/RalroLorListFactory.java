/*
 * Holds RalroLorModule2 and a provider of the String-to-RalroLor CacheDataSource; get reads that
 * source and passes it to the module, and the resulting RxTieredCache is the cache type that
 * RalroLorStateFactory takes.
 */
package com.cydaza.rider.presentation.states.injector;

import cache.CacheDataSource;
import cache.RxTieredCache;
import com.cydaza.rider.domain.ralrolor.model.RalroLor;

/**
 * Turns the CacheDataSource that RalroLorCacheFactory produces into an RxTieredCache with
 * String keys and RalroLor values, via provideRalroLorRepository.
 */
public final class RalroLorListFactory implements
    dagger.internal.Factory<RxTieredCache<String, RalroLor>> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<CacheDataSource<String, RalroLor>> cacheProvider;

  public RalroLorListFactory(RalroLorModule2 module,
      dagger.internal.Provider<CacheDataSource<String, RalroLor>> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  public static RalroLorListFactory create(RalroLorModule2 module,
      dagger.internal.Provider<CacheDataSource<String, RalroLor>> cacheProvider) {
    return new RalroLorListFactory(module, cacheProvider);
  }

  public static RxTieredCache<String, RalroLor> provide(RalroLorModule2 module,
      CacheDataSource<String, RalroLor> cacheProvider) {
    // A null from provideRalroLorRepository is rejected with a NullPointerException by
    // checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRalroLorRepository(cacheProvider));
  }

  @Override public RxTieredCache<String, RalroLor> get() {
    // cacheProvider is asked again on every call and the module method is called with whatever it
    // returns; no RxTieredCache is kept in this factory.
    return provide(module, cacheProvider.get());
  }
}
