/*
 * get() resolves both inputs from their providers and forwards them to the static provideInstance,
 * which returns the result of provideGetEstimationUseCase after it passes through e_2.e.
 */
package app.journey.di;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import estimation.EstimateResource;
import estimation.GetEstimationUseCase;

import user.UserRepository;

/**
 * Builds GetEstimationUseCase through DomainModule, not NordaVanModule, from an
 * EstimateResource and a UserRepository.
 */
public final class ModuleRepositoryFactory implements c_2<GetEstimationUseCase> {
  public final DomainModule module;

  public final f<EstimateResource> dataSource;

  /**
   * Yields a UserRepository, not a locale; ModuleSessionRepositoryFactory takes the same type as
   * its second input.
   */
  public final f<UserRepository> locale;

  public ModuleRepositoryFactory(DomainModule module, f<EstimateResource> dataSource,
      f<UserRepository> locale) {
    this.module = module;
    this.dataSource = dataSource;
    this.locale = locale;
  }

  public static ModuleRepositoryFactory create(DomainModule module,
      f<EstimateResource> dataSource, f<UserRepository> locale) {
    return new ModuleRepositoryFactory(module, dataSource, locale);
  }

  public static GetEstimationUseCase provideInstance(DomainModule module,
                                                     EstimateResource dataSource, UserRepository locale) {
    return e_2.e(module.provideGetEstimationUseCase(dataSource, locale));
  }

  @Override
  public GetEstimationUseCase get() {
    // Resolves dataSource before locale on every call, because arguments are evaluated left to
    // right; nothing is cached, so each call reaches the module again.
    return provideInstance(module, dataSource.get(), locale.get());
  }
}
