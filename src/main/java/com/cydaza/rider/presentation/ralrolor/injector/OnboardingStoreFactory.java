package com.cydaza.rider.presentation.ralrolor.injector;

import eventcounter.EventCounterResource;
import nd0.e_2;
import onboarding.OnboardingStore;

public final class OnboardingStoreFactory {
  public static OnboardingStore provideRalroLorFlag(RalroLorModule instance,
      EventCounterResource eventCounterResource) {
    return e_2.e(instance.provideRalroLorFlag(eventCounterResource));
  }
}
