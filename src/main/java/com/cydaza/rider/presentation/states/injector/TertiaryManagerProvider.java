package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import journey3.CyveZoSource;
import nd0.e_2;

public abstract class TertiaryManagerProvider implements Factory<CyveZoSource> {
  /**
   * Builds the CyveZoSource from the repository and schedulers via provideCyveZoUseCase.
   */
  public static CyveZoSource provide(StateApiModule module, CyveZoRepository host,
      SchedulersProvider settings) {
    return e_2.e(module.provideCyveZoUseCase(host, settings));
  }
}
