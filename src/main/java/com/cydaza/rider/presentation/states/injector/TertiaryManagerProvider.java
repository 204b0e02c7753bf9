/*
 * Supplies the CyveZoSource that JourneyControllerProvider.provide takes as its first
 * collaborator, and turns a null from the module into NullPointerException. The parameter named
 * settings is the SchedulersProvider.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import journey3.CyveZoSource;

public abstract class TertiaryManagerProvider implements Factory<CyveZoSource> {
  /**
   * Builds the CyveZoSource from the repository and schedulers via provideCyveZoUseCase.
   */
  public static CyveZoSource provide(StateApiModule module, CyveZoRepository host,
      SchedulersProvider settings) {
    return Preconditions.checkNotNullFromProvides(module.provideCyveZoUseCase(host, settings));
  }
}
