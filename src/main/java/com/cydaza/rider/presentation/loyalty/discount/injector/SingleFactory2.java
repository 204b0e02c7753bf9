/*
 * Adapts the module's get-discount use-case method into a factory of LoyaltyStatusSource. get()
 * fetches a LoyaltyService, passes it to the module and returns the result, repeating both steps
 * on every call.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

import app.loyalty2.LoyaltyStatusSource;
import loyalty4.LoyaltyService;

public final class SingleFactory2 implements dagger.internal.Factory<LoyaltyStatusSource> {
  public final LoyaltyDiscountModule module;

  public final dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

  public SingleFactory2(LoyaltyDiscountModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  @Override
  public LoyaltyStatusSource get() {
    // Nothing is cached, so two calls may return different objects, depending on what the module
    // hands back.
    return provideGetLoyaltyDiscountUseCase(module, loyaltyServiceProvider.get());
  }

  public static SingleFactory2 create(LoyaltyDiscountModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    return new SingleFactory2(module, loyaltyServiceProvider);
  }

  public static LoyaltyStatusSource provideGetLoyaltyDiscountUseCase(LoyaltyDiscountModule instance,
      LoyaltyService service) {
    // A null from the module throws NullPointerException here, so callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetLoyaltyDiscountUseCase(service));
  }
}
