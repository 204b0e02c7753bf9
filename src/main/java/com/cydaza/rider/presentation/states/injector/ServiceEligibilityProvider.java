/*
 * Offers one static provide that hands a JourneyEventSubject, a Clearable and a Clock, in that
 * order, to provideJourneyCacheUseCase, throwing a NullPointerException if the result is null.
 */
package com.cydaza.rider.presentation.states.injector;

import clock.Clock;
import app.journey4.JourneyIdUpdateUseCase;
import app.miverio.Clearable;
import app.state.JourneyEventSubject;

public abstract class ServiceEligibilityProvider implements dagger.internal.Factory<JourneyIdUpdateUseCase> {

  public static JourneyIdUpdateUseCase provide(JourneyApiModule instance,
      JourneyEventSubject journeyEventSubject, Clearable nordaVanClearable, Clock clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideJourneyCacheUseCase(journeyEventSubject, nordaVanClearable, clock));
  }
}
