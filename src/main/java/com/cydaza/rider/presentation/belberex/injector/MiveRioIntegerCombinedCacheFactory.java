/*
 * Consumes the types produced by MiveRioIntegerStoreFactory and MiveRioIntegerCacheFactory and
 * passes both to provideMiveRioPageRepository$rider, memory first and database second. Both
 * providers are asked again on every get() call, so whether the two tiers are shared between
 * resulting caches depends on how those providers are scoped.
 */
package com.cydaza.rider.presentation.belberex.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;

import com.cydaza.rider.domain.miverio.MiveRioPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

/**
 * Joins the in-memory store and the SQL cache into one RxTieredCache of MiveRioPage keyed
 * by Integer.
 */
public final class MiveRioIntegerCombinedCacheFactory implements Factory<RxTieredCache<Integer, MiveRioPage>> {
  public final MiveRioModule module;

  public final Provider<InMemoryCacheDataSource<Integer, MiveRioPage>> storeProvider;

  public final Provider<SqlCacheRepository<Integer, MiveRioPage>> cacheProvider;

  public MiveRioIntegerCombinedCacheFactory(MiveRioModule module,
      Provider<InMemoryCacheDataSource<Integer, MiveRioPage>> storeProvider,
      Provider<SqlCacheRepository<Integer, MiveRioPage>> cacheProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MiveRioIntegerCombinedCacheFactory create(MiveRioModule module,
      Provider<InMemoryCacheDataSource<Integer, MiveRioPage>> storeProvider,
      Provider<SqlCacheRepository<Integer, MiveRioPage>> cacheProvider) {
    return new MiveRioIntegerCombinedCacheFactory(module, storeProvider, cacheProvider);
  }

  public static RxTieredCache<Integer, MiveRioPage> proxyProvideCombinedIntegerCache(
      MiveRioModule module,
      InMemoryCacheDataSource<Integer, MiveRioPage> memory,
      SqlCacheRepository<Integer, MiveRioPage> database) {
    // The argument order is memory, then database, matching the module method. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMiveRioPageRepository$rider(memory, database));
  }

  @Override
  public RxTieredCache<Integer, MiveRioPage> get() {
    // storeProvider is resolved before cacheProvider, because arguments evaluate left to right.
    return proxyProvideCombinedIntegerCache(module, storeProvider.get(), cacheProvider.get());
  }
}
