/*
 * Supplies the JourneyRefinementsService that DomainModule's provideGetJourneyRefinements builds
 * from a RefinementsSource and a UserRepository. get() resolves both from the held providers,
 * source first, and forwards them to the static provideInstance, which a caller with ready values
 * can call directly.
 */
package app.journey.di;

import app.journey7.JourneyRefinementsService;
import app.journey7.RefinementsSource;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import user.UserRepository;

public final class ModuleSessionRepositoryFactory implements c_2<JourneyRefinementsService> {
  public final DomainModule module;

  public final f<RefinementsSource> sessionSource;

  public final f<UserRepository> locale;

  public ModuleSessionRepositoryFactory(DomainModule module,
      f<RefinementsSource> sessionSource,
      f<UserRepository> locale) {
    this.module = module;
    this.sessionSource = sessionSource;
    this.locale = locale;
  }

  public static ModuleSessionRepositoryFactory create(DomainModule module,
      f<RefinementsSource> sessionSource,
      f<UserRepository> locale) {
    return new ModuleSessionRepositoryFactory(module, sessionSource, locale);
  }

  public static JourneyRefinementsService provideInstance(DomainModule module,
                                                          RefinementsSource sessionSource, UserRepository locale) {
    return e_2.e(module.provideGetJourneyRefinements(sessionSource, locale));
  }

  @Override
  public JourneyRefinementsService get() {
    // Each call resolves both inputs again and keeps nothing, so any sharing of the service is
    // decided by the module or the providers.
    return provideInstance(module, sessionSource.get(), locale.get());
  }
}
