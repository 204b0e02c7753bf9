package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import mapview.MapEventHandler;
import nd0.e_2;

public abstract class JourneyHostProvider implements Factory<MapEventHandler> {
  /**
   * Turns the activity into a MapEventHandler through providesLormeRiaNavigator, and returns it
   * through e_2.e.
   */
  public static MapEventHandler provide(LormeRiaModule module, LormeRiaActivity activity) {
    return e_2.e(module.providesLormeRiaNavigator(activity));
  }
}
