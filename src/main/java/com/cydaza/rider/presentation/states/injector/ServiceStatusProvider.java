/*
 * Offers one static provide that passes a CyveZoRepository, a JourneyEventSubject, a Clearable and
 * a Clock, in that order, to provideJourneyCancelUseCase and returns its JourneyRefreshUseCase,
 * throwing a NullPointerException if it is null.
 */
package com.cydaza.rider.presentation.states.injector;

import clock.Clock;
import app.journey4.JourneyRefreshUseCase;
import app.miverio.Clearable;
import app.state.JourneyEventSubject;
import app.journey.state2.CyveZoRepository;

public abstract class ServiceStatusProvider implements dagger.internal.Factory<JourneyRefreshUseCase> {

  public static JourneyRefreshUseCase provide(JourneyApiModule instance,
      CyveZoRepository journeyRepository, JourneyEventSubject journeyEventSubject,
      Clearable nordaVanClearable, Clock clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideJourneyCancelUseCase(journeyRepository, journeyEventSubject,
        nordaVanClearable, clock));
  }
}
