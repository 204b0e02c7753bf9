package com.cydaza.rider.presentation.states.injector;

import journey.JourneyEventDelegate;
import journey3.ErrorFStreamSource;

public abstract class ServiceCatalogProvider implements dagger.internal.Factory<ErrorFStreamSource> {

  /**
   * Stateless, so the JourneyApiModule comes from the caller on every call.
   */
  public static ErrorFStreamSource provide(JourneyApiModule instance,
      JourneyEventDelegate journeyEventDelegate) {
    return nd0.e_2.e(instance.provideJourneyErrorReporter(journeyEventDelegate));
  }
}
