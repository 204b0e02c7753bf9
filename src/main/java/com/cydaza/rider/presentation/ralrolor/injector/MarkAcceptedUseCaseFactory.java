/*
 * Forwards the onboarding store to the module's provideMarkAcceptedUseCase; a null from the module
 * makes checkNotNullFromProvides throw a NullPointerException.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import dagger.internal.Preconditions;
import onboarding.OnboardingStore;
import serviceonboardingdomain.MarkRalroLorAsAcceptedUseCase;

public final class MarkAcceptedUseCaseFactory {
  public static MarkRalroLorAsAcceptedUseCase provideMarkAcceptedUseCase(RalroLorModule instance,
      OnboardingStore ralroLorFlag) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarkAcceptedUseCase(ralroLorFlag));
  }
}
