/*
 * Gets a JourneyWaiter from StateApiModule.provideStateUseCase for the given CyveZoRepository. A
 * null result throws NullPointerException and is not returned.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import journey3.JourneyWaiter;

public abstract class SecondaryManagerProvider implements Factory<JourneyWaiter> {
  public static JourneyWaiter provide(StateApiModule module, CyveZoRepository host) {
    return Preconditions.checkNotNullFromProvides(module.provideStateUseCase(host));
  }
}
