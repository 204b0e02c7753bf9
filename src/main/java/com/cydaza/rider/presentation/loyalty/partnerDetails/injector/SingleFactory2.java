/*
 * Adapts the module's alliance-details method into a LoyaltyPartnerDetailGateway factory. Each
 * get() fetches a LoyaltyService and passes it to the module without caching, so repeated calls
 * reach both the service provider and the module again.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import app.loyalty2.LoyaltyPartnerDetailGateway;
import loyalty4.LoyaltyService;

public final class SingleFactory2 implements dagger.internal.Factory<LoyaltyPartnerDetailGateway> {
  public final LoyaltyPartnerDetailsModule module;

  public final dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

  public SingleFactory2(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  @Override
  public LoyaltyPartnerDetailGateway get() {
    return provideGetLoyaltyAllianceDetailsUseCase(module, loyaltyServiceProvider.get());
  }

  public static SingleFactory2 create(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    return new SingleFactory2(module, loyaltyServiceProvider);
  }

  public static LoyaltyPartnerDetailGateway provideGetLoyaltyAllianceDetailsUseCase(
      LoyaltyPartnerDetailsModule instance, LoyaltyService service) {
    // Rejects a null gateway with NullPointerException; this static form can also be called with a
    // service already in hand.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetLoyaltyAllianceDetailsUseCase(service));
  }
}
