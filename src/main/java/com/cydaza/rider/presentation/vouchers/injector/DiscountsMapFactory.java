/*
 * A Dagger factory for the RxTieredCache keyed by String with Discount values. It is built by
 * DiscountsModule.provideDiscountsRepository from an InMemoryCacheDataSource of the same key and
 * value types, which is resolved on each get().
 */
package com.cydaza.rider.presentation.vouchers.injector;

import cache.RxTieredCache;
import com.cydaza.rider.domain.discounts.Discount;
import memorycache.InMemoryCacheDataSource;

public final class DiscountsMapFactory implements dagger.internal.Factory<RxTieredCache<String, Discount>> {
  public final DiscountsModule module;

  public final dagger.internal.Provider<InMemoryCacheDataSource<String, Discount>> mapSource;

  public DiscountsMapFactory(DiscountsModule module,
      dagger.internal.Provider<InMemoryCacheDataSource<String, Discount>> mapSource) {
    this.module = module;
    this.mapSource = mapSource;
  }

  @Override
  public RxTieredCache<String, Discount> get() {
    // Resolves the in-memory source and asks the module again on every call; proxyProvide rejects
    // a null result with NullPointerException.
    return proxyProvide(module, mapSource.get());
  }

  public static DiscountsMapFactory create(DiscountsModule module,
      dagger.internal.Provider<InMemoryCacheDataSource<String, Discount>> mapSource) {
    return new DiscountsMapFactory(module, mapSource);
  }

  public static RxTieredCache<String, Discount> proxyProvide(DiscountsModule module,
      InMemoryCacheDataSource<String, Discount> mapSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDiscountsRepository(mapSource));
  }
}
