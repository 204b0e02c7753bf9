/*
 * Produces a SafetySettingsProvider through SafetySettingsModule.provideSafetySettingsUseCase,
 * combining a SafetySettingsSource with a UserRepository. get() reads the source provider and then
 * the user repository provider, passing both to the static provideSafetyStatus. It stores no
 * result, so each get() repeats the module call.
 */
package com.cydaza.rider.presentation.renveno.screen.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.SafetySettingsProvider;
import safety.SafetySettingsSource;
import user.UserRepository;

public final class SafetyStatusFactory implements Factory<SafetySettingsProvider> {
  public final SafetySettingsModule module;

  /**
   * Source of the SafetySettingsSource, the type SafetySettingsRepositoryFactory produces.
   */
  public final Provider<SafetySettingsSource> statusInputProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public SafetyStatusFactory(SafetySettingsModule module,
      Provider<SafetySettingsSource> statusInputProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.statusInputProvider = statusInputProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static SafetyStatusFactory create(SafetySettingsModule module,
      Provider<SafetySettingsSource> statusInputProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SafetyStatusFactory(module, statusInputProvider, userRepositoryProvider);
  }

  /**
   * A null use case makes Preconditions.checkNotNullFromProvides throw a NullPointerException.
   */
  public static SafetySettingsProvider provideSafetyStatus(SafetySettingsModule instance,
      SafetySettingsSource statusInput, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideSafetySettingsUseCase(statusInput, userRepository));
  }

  @Override
  public SafetySettingsProvider get() {
    return provideSafetyStatus(module, statusInputProvider.get(), userRepositoryProvider.get());
  }
}
