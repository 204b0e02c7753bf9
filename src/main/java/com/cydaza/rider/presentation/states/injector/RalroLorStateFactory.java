/*
 * By type, this factory ends the RalroLor factories: a definition becomes a RalroLorApi, a Clock
 * becomes a cache and then an RxTieredCache, and get joins the API and the tiered cache into one
 * RalroLorResource.
 */
package com.cydaza.rider.presentation.states.injector;

import cache.RxTieredCache;
import com.cydaza.rider.domain.ralrolor.model.RalroLor;
import serviceonboardingdomain.RalroLorApi;
import serviceonboardingdomain.RalroLorResource;

/**
 * Combines the RalroLorApi from RalroLorRepositoryFactory and the RxTieredCache
 * from RalroLorListFactory into a RalroLorResource, via
 * provideRalroLorService.
 */
public final class RalroLorStateFactory implements dagger.internal.Factory<RalroLorResource> {

  public final RalroLorModule2 module;
  public final dagger.internal.Provider<RalroLorApi> repositoryProvider;
  public final dagger.internal.Provider<RxTieredCache<String, RalroLor>> cacheProvider;

  public RalroLorStateFactory(RalroLorModule2 module,
      dagger.internal.Provider<RalroLorApi> repositoryProvider,
      dagger.internal.Provider<RxTieredCache<String, RalroLor>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RalroLorStateFactory create(RalroLorModule2 module,
      dagger.internal.Provider<RalroLorApi> repositoryProvider,
      dagger.internal.Provider<RxTieredCache<String, RalroLor>> cacheProvider) {
    return new RalroLorStateFactory(module, repositoryProvider, cacheProvider);
  }

  public static RalroLorResource provide(RalroLorModule2 module,
      RalroLorApi repositoryProvider,
      RxTieredCache<String, RalroLor> cacheProvider) {
    // repositoryProvider holds the RalroLorApi and cacheProvider the RxTieredCache; a null result
    // from provideRalroLorService makes checkNotNullFromProvides throw a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideRalroLorService(repositoryProvider, cacheProvider));
  }

  @Override public RalroLorResource get() {
    // The API is fetched before the cache on every call and provideRalroLorService runs each time,
    // so calls may yield different resources unless the providers or the module reuse instances.
    return provide(module, repositoryProvider.get(), cacheProvider.get());
  }
}
