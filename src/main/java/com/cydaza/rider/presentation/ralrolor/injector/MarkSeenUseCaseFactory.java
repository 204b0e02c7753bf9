package com.cydaza.rider.presentation.ralrolor.injector;

import app.threading.SchedulersProvider;
import nd0.e_2;
import onboarding.OnboardingStore;
import serviceonboardingdomain.MarkRalroLorAsSeenUseCase;

public final class MarkSeenUseCaseFactory {
  public static MarkRalroLorAsSeenUseCase provideMarkSeenUseCase(RalroLorModule instance,
      OnboardingStore ralroLorFlag,
      SchedulersProvider threadScheduler) {
    return e_2.e(instance.provideMarkSeenUseCase(ralroLorFlag, threadScheduler));
  }
}
