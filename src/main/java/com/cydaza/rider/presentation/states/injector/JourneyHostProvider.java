package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import mapview.MapEventHandler;

public abstract class JourneyHostProvider implements Factory<MapEventHandler> {
  /**
   * Turns the activity into a MapEventHandler through providesLormeRiaNavigator, and returns it
   * through Preconditions.checkNotNullFromProvides.
   */
  public static MapEventHandler provide(LormeRiaModule module, LormeRiaActivity activity) {
    return Preconditions.checkNotNullFromProvides(module.providesLormeRiaNavigator(activity));
  }
}
