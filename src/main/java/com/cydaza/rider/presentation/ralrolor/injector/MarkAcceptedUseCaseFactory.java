package com.cydaza.rider.presentation.ralrolor.injector;

import nd0.e_2;
import onboarding.OnboardingStore;
import serviceonboardingdomain.MarkRalroLorAsAcceptedUseCase;

public final class MarkAcceptedUseCaseFactory {
  public static MarkRalroLorAsAcceptedUseCase provideMarkAcceptedUseCase(RalroLorModule instance,
      OnboardingStore ralroLorFlag) {
    return e_2.e(instance.provideMarkAcceptedUseCase(ralroLorFlag));
  }
}
