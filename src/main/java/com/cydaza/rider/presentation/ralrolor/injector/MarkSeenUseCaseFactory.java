/*
 * Passes the onboarding store and the schedulers provider, in that order, to the module's
 * provideMarkSeenUseCase, and throws a NullPointerException instead of returning a null use case.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import app.threading.SchedulersProvider;
import dagger.internal.Preconditions;
import onboarding.OnboardingStore;
import serviceonboardingdomain.MarkRalroLorAsSeenUseCase;

public final class MarkSeenUseCaseFactory {
  public static MarkRalroLorAsSeenUseCase provideMarkSeenUseCase(RalroLorModule instance,
      OnboardingStore ralroLorFlag,
      SchedulersProvider threadScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarkSeenUseCase(ralroLorFlag, threadScheduler));
  }
}
