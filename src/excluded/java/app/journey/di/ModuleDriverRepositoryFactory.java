/*
 * Supplies the CreditAvailabilityUseCase that DomainModule's
 * provideIsCreditUIAvailableForJourneyUseCase builds from a CreditDisplayUseCase, a
 * CreditStatusSource and a SubscribeUserJourneys. get() resolves all three held providers and
 * passes them, with the module, to the static provideInstance, which a caller with ready values
 * may use directly.
 */
package app.journey.di;

import app.credit2.CreditAvailabilityUseCase;

import credit.CreditDisplayUseCase;
import credit.CreditStatusSource;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import journeys.SubscribeUserJourneys;

public final class ModuleDriverRepositoryFactory implements c_2<CreditAvailabilityUseCase> {
  public final DomainModule module;

  public final f<CreditDisplayUseCase> driverSource;

  public final f<CreditStatusSource> driverRepository;

  public final f<SubscribeUserJourneys> credentials;

  public ModuleDriverRepositoryFactory(DomainModule module,
      f<CreditDisplayUseCase> driverSource,
      f<CreditStatusSource> driverRepository,
      f<SubscribeUserJourneys> credentials) {
    this.module = module;
    this.driverSource = driverSource;
    this.driverRepository = driverRepository;
    this.credentials = credentials;
  }

  public static ModuleDriverRepositoryFactory create(DomainModule module,
      f<CreditDisplayUseCase> driverSource,
      f<CreditStatusSource> driverRepository,
      f<SubscribeUserJourneys> credentials) {
    return new ModuleDriverRepositoryFactory(module, driverSource, driverRepository, credentials);
  }

  public static CreditAvailabilityUseCase provideInstance(DomainModule module,
                                                          CreditDisplayUseCase driverSource, CreditStatusSource driverRepository,
                                                          SubscribeUserJourneys credentials) {
    return e_2.e(module.provideIsCreditUIAvailableForJourneyUseCase(driverSource, driverRepository, credentials));
  }

  @Override
  public CreditAvailabilityUseCase get() {
    // Arguments are evaluated left to right, so the display use case resolves first, then the
    // status source, then the journeys. If one of these get() calls throws, the later ones are
    // never made and no use case is built.
    return provideInstance(module, driverSource.get(), driverRepository.get(), credentials.get());
  }
}
