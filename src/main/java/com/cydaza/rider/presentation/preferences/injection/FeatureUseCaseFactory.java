/*
 * Turns a UseCaseRepository into a FeatureUseCase through provideGetPreferencesUseCase, and throws
 * NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.preferences.injection;

import dagger.internal.Preconditions;

import preferencedomain.FeatureUseCase;
import preferencedomain.UseCaseRepository;

public final class FeatureUseCaseFactory {
  public static FeatureUseCase provideInstance(PreferencesDataModule instance,
      UseCaseRepository rentsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetPreferencesUseCase(rentsApi));
  }
}
