/*
 * Offers one static provide that asks a JourneyApiModule for an ErrorBranchStreamSource and throws
 * a NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import journey.JourneyEventDelegate;
import journey3.ErrorBranchStreamSource;

public abstract class ServiceBundleProvider implements dagger.internal.Factory<ErrorBranchStreamSource> {

  public static ErrorBranchStreamSource provide(JourneyApiModule instance,
      JourneyEventDelegate journeyEventDelegate) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideJourneyErrorFlow(journeyEventDelegate));
  }
}
