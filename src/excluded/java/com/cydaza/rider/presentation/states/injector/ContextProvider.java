package com.cydaza.rider.presentation.states.injector;

import app.state.ActionCommand;
import app.journey.state2.CyveZoRepository;

public final class ContextProvider implements nd0.c_2<ActionCommand> {

  /**
   * Stateless, so the caller supplies the LormeRiaModule2 instance on each call.
   */
  public static ActionCommand provide(LormeRiaModule2 instance,
      CyveZoRepository cyveZoRepository) {
    return nd0.e_2.e(instance.provideInitReconnectionSubscription(cyveZoRepository));
  }
}
