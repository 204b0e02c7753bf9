/*
 * Turns the module's claim-use-case method into a factory of LoyaltyRefreshAction. Each get()
 * obtains a LoyaltyService from its provider and passes it to the module, with no caching, and a
 * null result throws NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

import app.loyalty2.LoyaltyRefreshAction;
import loyalty4.LoyaltyService;

public final class SingleFactory implements dagger.internal.Factory<LoyaltyRefreshAction> {
  public final LoyaltyDiscountModule module;

  public final dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

  public SingleFactory(LoyaltyDiscountModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  @Override
  public LoyaltyRefreshAction get() {
    // The service is fetched again on every call, so with the component's uncached service
    // provider this reaches the user component each time.
    return provideClaimLoyaltyDiscountUseCase(module, loyaltyServiceProvider.get());
  }

  public static SingleFactory create(LoyaltyDiscountModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    return new SingleFactory(module, loyaltyServiceProvider);
  }

  /**
   * Usable without a provider when a service is already in hand; the null check applies the same
   * way.
   */
  public static LoyaltyRefreshAction provideClaimLoyaltyDiscountUseCase(
      LoyaltyDiscountModule instance, LoyaltyService service) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClaimLoyaltyDiscountUseCase(service));
  }
}
