/*
 * A Dagger factory for DiscountsResource. On each get() it resolves the DiscountsApi and the
 * discount cache and passes both to DiscountsModule.provideDiscountsResource. The null check in
 * proxyProvide throws NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.discounts.DiscountsApi;
import app.discounts.DiscountsResource;
import cache.RxTieredCache;
import com.cydaza.rider.domain.discounts.Discount;

public final class VoucherDiscountsFactory implements dagger.internal.Factory<DiscountsResource> {
  public final DiscountsModule module;

  public final dagger.internal.Provider<DiscountsApi> repositorySource;

  public final dagger.internal.Provider<RxTieredCache<String, Discount>> discountMapSource;

  public VoucherDiscountsFactory(DiscountsModule module,
      dagger.internal.Provider<DiscountsApi> repositorySource,
      dagger.internal.Provider<RxTieredCache<String, Discount>> discountMapSource) {
    this.module = module;
    this.repositorySource = repositorySource;
    this.discountMapSource = discountMapSource;
  }

  @Override
  public DiscountsResource get() {
    // The API is resolved before the cache, and both are resolved again on every call, so the
    // factory holds providers but no values.
    return proxyProvide(module, repositorySource.get(), discountMapSource.get());
  }

  public static VoucherDiscountsFactory create(DiscountsModule module,
      dagger.internal.Provider<DiscountsApi> repositorySource,
      dagger.internal.Provider<RxTieredCache<String, Discount>> discountMapSource) {
    return new VoucherDiscountsFactory(module, repositorySource, discountMapSource);
  }

  public static DiscountsResource proxyProvide(DiscountsModule module,
      DiscountsApi repositorySource, RxTieredCache<String, Discount> discountMapSource) {
    // The argument types differ, so swapping the API and the cache fails to compile.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDiscountsResource(repositorySource, discountMapSource));
  }
}
