/*
 * Turns an ApiRepository into a UseCaseRepository through
 * PreferencesDataModule.providePreferencesResource. The activity component uses get in its
 * provider chain and provideInstance in provideRepository.
 */
package com.cydaza.rider.presentation.preferences.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferencedomain.ApiRepository;
import preferencedomain.UseCaseRepository;

public final class RepositoryFactory implements Factory<UseCaseRepository> {
  public final PreferencesDataModule module;

  public final Provider<ApiRepository> apiRepositoryProvider;

  public RepositoryFactory(PreferencesDataModule module,
      Provider<ApiRepository> apiRepositoryProvider) {
    this.module = module;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static RepositoryFactory create(PreferencesDataModule module,
      Provider<ApiRepository> apiRepositoryProvider) {
    return new RepositoryFactory(module, apiRepositoryProvider);
  }

  public static UseCaseRepository provideInstance(PreferencesDataModule module,
      ApiRepository api) {
    // Throws NullPointerException if providePreferencesResource returns null.
    return Preconditions.checkNotNullFromProvides(module.providePreferencesResource(api));
  }

  @java.lang.Override
  public UseCaseRepository get() {
    // Each call pulls an ApiRepository from its provider again, which reruns
    // providePreferencesApiDefinition underneath.
    return provideInstance(module, apiRepositoryProvider.get());
  }
}
