/*
 * Offers one static provide that passes a JourneyEventDelegate to provideJourneyErrorReporter and
 * throws a NullPointerException if it returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import journey.JourneyEventDelegate;
import journey3.ErrorFStreamSource;

public abstract class ServiceCatalogProvider implements dagger.internal.Factory<ErrorFStreamSource> {

  public static ErrorFStreamSource provide(JourneyApiModule instance,
      JourneyEventDelegate journeyEventDelegate) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideJourneyErrorReporter(journeyEventDelegate));
  }
}
