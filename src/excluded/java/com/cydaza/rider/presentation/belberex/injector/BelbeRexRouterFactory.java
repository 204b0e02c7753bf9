package com.cydaza.rider.presentation.belberex.injector;

import app.journey6.JourneyDetailNavigator;
import app.navigation.ActivityNavigator;
import app.viewstate.ViewStateWriter;

public final class BelbeRexRouterFactory implements nd0.c_2<JourneyDetailNavigator> {
  /**
   * The navigator given here is of the ActivityNavigator type that BelbeRexActivityFactory
   * produces.
   */
  public static JourneyDetailNavigator provide(BelbeRexActivityModule module,
      ViewStateWriter viewStateWriter, ActivityNavigator navigator) {
    return nd0.e_2.e(module.provideBelbeRexNavigator(viewStateWriter, navigator));
  }
}
