/*
 * Supplies a PelvoNorUseCase by passing a LoyaltyService, fetched on each get(), to the module. A
 * null result throws NullPointerException through checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import app.loyalty2.PelvoNorUseCase;
import loyalty4.LoyaltyService;

/**
 * Despite the module method's name, provideGetLoyaltyAlliances returns a PelvoNorUseCase.
 * It shares the loyalty-service provider with PartnershipsSourceFactory.
 */
public final class PelvoNorUseCaseFactory implements dagger.internal.Factory<PelvoNorUseCase> {
  public final PelvoNorModule module;

  public final dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

  public PelvoNorUseCaseFactory(PelvoNorModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    this.module = module;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
  }

  public static PelvoNorUseCaseFactory create(PelvoNorModule module,
      dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider) {
    return new PelvoNorUseCaseFactory(module, loyaltyServiceProvider);
  }

  public static PelvoNorUseCase provideGetLoyaltyAlliances(PelvoNorModule instance,
      LoyaltyService loyaltyService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGetLoyaltyAlliances(loyaltyService));
  }

  /**
   * The component hands this factory without SingleCheck to LoyaltyAlliancesViewModelFactory.
   * Every get() there therefore triggers a new module call here.
   */
  @Override
  public PelvoNorUseCase get() {
    return provideGetLoyaltyAlliances(module, loyaltyServiceProvider.get());
  }
}
