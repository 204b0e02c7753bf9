package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import dagger.internal.Factory;
import journey3.JourneyWaiter;
import nd0.e_2;

public abstract class SecondaryManagerProvider implements Factory<JourneyWaiter> {
  /**
   * Builds the JourneyWaiter from the repository alone, via provideStateUseCase.
   */
  public static JourneyWaiter provide(StateApiModule module, CyveZoRepository host) {
    return e_2.e(module.provideStateUseCase(host));
  }
}
