package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import mapview.MapEventHandler;
import nd0.c_2;
import nd0.e_2;

public abstract class JourneyHostProvider implements c_2<MapEventHandler> {
  /**
   * Turns the activity into a MapEventHandler through providesLormeRiaNavigator, and returns it
   * through e_2.e.
   */
  public static MapEventHandler provide(LormeRiaModule module, LormeRiaActivity activity) {
    return e_2.e(module.providesLormeRiaNavigator(activity));
  }
}
