/*
 * Builds the onboarding store from the event counter resource through the module's
 * provideRalroLorFlag, rejecting a null result with a NullPointerException.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import dagger.internal.Preconditions;
import eventcounter.EventCounterResource;
import onboarding.OnboardingStore;

public final class OnboardingStoreFactory {
  public static OnboardingStore provideRalroLorFlag(RalroLorModule instance,
      EventCounterResource eventCounterResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideRalroLorFlag(eventCounterResource));
  }
}
