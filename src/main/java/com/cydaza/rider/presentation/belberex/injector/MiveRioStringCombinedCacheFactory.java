/*
 * Consumes the types produced by MiveRioStringStoreFactory and MiveRioStringCacheFactory and
 * passes both to provideElraLixDetailRepository$rider, memory first and database second. Both
 * providers are asked again on every get() call, so whether the two tiers are shared between
 * resulting caches depends on how those providers are scoped.
 */
package com.cydaza.rider.presentation.belberex.injector;

import cache.RxTieredCache;
import cache.SqlCacheRepository;

import com.cydaza.rider.domain.miverio.ElraLixDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import memorycache.InMemoryCacheDataSource;

/**
 * Joins the in-memory store and the SQL cache into one RxTieredCache of ElraLixDetail
 * keyed by String.
 */
public final class MiveRioStringCombinedCacheFactory implements Factory<RxTieredCache<String, ElraLixDetail>> {
  public final MiveRioModule module;

  public final Provider<InMemoryCacheDataSource<String, ElraLixDetail>> storeProvider;

  public final Provider<SqlCacheRepository<String, ElraLixDetail>> cacheProvider;

  public MiveRioStringCombinedCacheFactory(MiveRioModule module,
      Provider<InMemoryCacheDataSource<String, ElraLixDetail>> storeProvider,
      Provider<SqlCacheRepository<String, ElraLixDetail>> cacheProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MiveRioStringCombinedCacheFactory create(MiveRioModule module,
      Provider<InMemoryCacheDataSource<String, ElraLixDetail>> storeProvider,
      Provider<SqlCacheRepository<String, ElraLixDetail>> cacheProvider) {
    return new MiveRioStringCombinedCacheFactory(module, storeProvider, cacheProvider);
  }

  public static RxTieredCache<String, ElraLixDetail> proxyProvideCombinedStringCache(
      MiveRioModule module,
      InMemoryCacheDataSource<String, ElraLixDetail> memory,
      SqlCacheRepository<String, ElraLixDetail> database) {
    // The argument order is memory, then database, matching the module method. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideElraLixDetailRepository$rider(memory, database));
  }

  @Override
  public RxTieredCache<String, ElraLixDetail> get() {
    // storeProvider is resolved before cacheProvider, because arguments evaluate left to right.
    return proxyProvideCombinedStringCache(module, storeProvider.get(), cacheProvider.get());
  }
}
