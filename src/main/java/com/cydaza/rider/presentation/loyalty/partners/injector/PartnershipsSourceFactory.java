/*
 * Supplies a PartnershipsSource by passing a LoyaltyService from its provider to the module on
 * every get(). The result is null-checked by checkNotNullFromProvides, which throws
 * NullPointerException, and no value is cached here.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import app.loyalty2.PartnershipsSource;
import loyalty4.LoyaltyService;

/**
 * Despite the module method's name, provideGetPelvoNor returns a PartnershipsSource. It
 * reads the same loyalty-service provider as PelvoNorUseCaseFactory.
 */
public final class PartnershipsSourceFactory implements dagger.internal.Factory<PartnershipsSource> {
  public final PelvoNorModule module;

  public final dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

  public PartnershipsSourceFactory(PelvoNorModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  public static PartnershipsSourceFactory create(PelvoNorModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    return new PartnershipsSourceFactory(module, loyaltyServiceProvider);
  }

  /**
   * Can be called directly with a ready LoyaltyService, without the provider.
   */
  public static PartnershipsSource provideGetPelvoNor(PelvoNorModule instance,
      LoyaltyService loyaltyService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetPelvoNor(loyaltyService));
  }

  /**
   * In the component only pelvoNorViewModelProvider reads this factory.
   */
  @Override
  public PartnershipsSource get() {
    return provideGetPelvoNor(module, loyaltyServiceProvider.get());
  }
}
