package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.threading.SchedulersProvider;
import journey3.CyveZoSource;
import nd0.c_2;
import nd0.e_2;

public abstract class TertiaryManagerProvider implements c_2<CyveZoSource> {
  /**
   * Builds the CyveZoSource from the repository and schedulers via provideCyveZoUseCase.
   */
  public static CyveZoSource provide(StateApiModule module, CyveZoRepository host,
      SchedulersProvider settings) {
    return e_2.e(module.provideCyveZoUseCase(host, settings));
  }
}
