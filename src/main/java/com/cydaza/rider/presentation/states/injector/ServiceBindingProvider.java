package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.state.FetchStatesUseCase;
import app.threading.SchedulersProvider;
import nd0.c_2;
import nd0.e_2;

public abstract class ServiceBindingProvider implements c_2<FetchStatesUseCase> {
  /**
   * host is the CyveZoRepository and settings the SchedulersProvider; they go to
   * provideStateChangeResource in that order.
   */
  public static FetchStatesUseCase provide(StateApiModule module, CyveZoRepository host,
      SchedulersProvider settings) {
    return e_2.e(module.provideStateChangeResource(host, settings));
  }
}
