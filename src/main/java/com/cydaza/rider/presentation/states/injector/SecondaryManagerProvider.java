package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import journey3.JourneyWaiter;
import nd0.c_2;
import nd0.e_2;

public abstract class SecondaryManagerProvider implements c_2<JourneyWaiter> {
  /**
   * Builds the JourneyWaiter from the repository alone, via provideStateUseCase.
   */
  public static JourneyWaiter provide(StateApiModule module, CyveZoRepository host) {
    return e_2.e(module.provideStateUseCase(host));
  }
}
