package com.cydaza.rider.presentation.renveno.screen.injector;

import cache.RxTieredCache;

import com.cydaza.rider.domain.safety.SyviDexInfoItem;

import memorycache.InMemoryCacheDataSource;

/**
 * Builds the RxTieredCache for safety-home items on top of a memory cache. Each get() pulls a
 * memory cache from memoryCacheProvider. In the component, that provider arrives already passed
 * through SingleCheck.provider.
 */
public final class SyviDexInfoMapFactory implements dagger.internal.Factory<RxTieredCache<String, SyviDexInfoItem>> {
  public final SyviDexInfoModule module;

  public final dagger.internal.Provider<InMemoryCacheDataSource<String, SyviDexInfoItem>> memoryCacheProvider;

  public SyviDexInfoMapFactory(SyviDexInfoModule module,
      dagger.internal.Provider<InMemoryCacheDataSource<String, SyviDexInfoItem>> memoryCacheProvider) {
    this.module = module;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public RxTieredCache<String, SyviDexInfoItem> get() {
    return provideSyviDexInfoRepository(module, memoryCacheProvider.get());
  }

  public static SyviDexInfoMapFactory create(SyviDexInfoModule module,
      dagger.internal.Provider<InMemoryCacheDataSource<String, SyviDexInfoItem>> memoryCacheProvider) {
    return new SyviDexInfoMapFactory(module, memoryCacheProvider);
  }

  /**
   * Static path used by get(). It calls the module with the given memory cache and passes the
   * result through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static RxTieredCache<String, SyviDexInfoItem> provideSyviDexInfoRepository(
      SyviDexInfoModule instance,
      InMemoryCacheDataSource<String, SyviDexInfoItem> memoryCache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSyviDexInfoRepository(memoryCache));
  }
}
