package com.cydaza.rider.presentation.renveno.screen.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import safety.SafetySettingsProvider;
import safety.SafetySettingsSource;
import user.UserRepository;

/**
 * Supplies a SafetySettingsProvider that the module builds from a settings source and the user
 * repository.
 */
public final class SafetyStatusFactory implements Factory<SafetySettingsProvider> {
  public final SafetySettingsModule module;

  public final Provider<SafetySettingsSource> statusInputProvider;

  /**
   * The name says config, but the field holds the UserRepository supplier.
   */
  public final Provider<UserRepository> configProvider;

  public SafetyStatusFactory(SafetySettingsModule module,
      Provider<SafetySettingsSource> statusInputProvider,
      Provider<UserRepository> configProvider) {
    this.module = module;
    this.statusInputProvider = statusInputProvider;
    this.configProvider = configProvider;
  }

  public static SafetyStatusFactory create(SafetySettingsModule module,
      Provider<SafetySettingsSource> statusInputProvider,
      Provider<UserRepository> configProvider) {
    return new SafetyStatusFactory(module, statusInputProvider, configProvider);
  }

  /**
   * The argument order must stay source, then repository, to match provideSafetySettingsUseCase.
   */
  public static SafetySettingsProvider provideSafetyStatus(SafetySettingsModule instance,
      SafetySettingsSource statusInput, UserRepository config) {
    return Preconditions.checkNotNullFromProvides(instance.provideSafetySettingsUseCase(statusInput, config));
  }

  /**
   * No instance is kept, so each call builds from fresh inputs.
   */
  @Override
  public SafetySettingsProvider get() {
    return provideSafetyStatus(module, statusInputProvider.get(), configProvider.get());
  }
}
