/*
 * Offers one static provide that gets a JourneyErrorStreamSource from provideJourneyErrorHandler
 * for a given JourneyEventDelegate, throwing a NullPointerException on a null result.
 */
package com.cydaza.rider.presentation.states.injector;

import journey.JourneyEventDelegate;
import journey3.JourneyErrorStreamSource;

public abstract class ServiceHandlerProvider implements dagger.internal.Factory<JourneyErrorStreamSource> {

  public static JourneyErrorStreamSource provide(JourneyApiModule instance,
      JourneyEventDelegate journeyEventDelegate) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideJourneyErrorHandler(journeyEventDelegate));
  }
}
