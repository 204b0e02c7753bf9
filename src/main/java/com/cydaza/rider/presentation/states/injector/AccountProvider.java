/*
 * Gets a StateAction from the module's providesStateMapper for the given CyveZoRepository and
 * throws NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import app.state.StateAction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountProvider implements Factory<StateAction> {
  public static StateAction provide(LormeRiaModule module, CyveZoRepository host) {
    return Preconditions.checkNotNullFromProvides(module.providesStateMapper(host));
  }
}
