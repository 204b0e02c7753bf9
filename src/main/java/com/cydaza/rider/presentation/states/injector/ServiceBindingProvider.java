package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.state.FetchStatesUseCase;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceBindingProvider implements Factory<FetchStatesUseCase> {
  /**
   * host is the CyveZoRepository and settings the SchedulersProvider; they go to
   * provideStateChangeResource in that order.
   */
  public static FetchStatesUseCase provide(StateApiModule module, CyveZoRepository host,
      SchedulersProvider settings) {
    return Preconditions.checkNotNullFromProvides(module.provideStateChangeResource(host, settings));
  }
}
