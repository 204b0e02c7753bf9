/*
 * Adapts the module's partner-details method into a PartnerDetailSource factory. get() fetches a
 * LoyaltyService, hands it to the module and returns the result, doing both again on every call.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import app.loyalty2.PartnerDetailSource;
import loyalty4.LoyaltyService;

public final class SingleFactory3 implements dagger.internal.Factory<PartnerDetailSource> {
  public final LoyaltyPartnerDetailsModule module;

  public final dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

  public SingleFactory3(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  @Override
  public PartnerDetailSource get() {
    return provideGetLoyaltyPartnerDetailsUseCase(module, loyaltyServiceProvider.get());
  }

  public static SingleFactory3 create(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    return new SingleFactory3(module, loyaltyServiceProvider);
  }

  public static PartnerDetailSource provideGetLoyaltyPartnerDetailsUseCase(
      LoyaltyPartnerDetailsModule instance, LoyaltyService service) {
    // Throws NullPointerException if the module returns null; the component feeds this source only
    // to the partner-detail view model.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetLoyaltyPartnerDetailsUseCase(service));
  }
}
