/*
 * Builds the JourneyDetailNavigator from a ViewStateWriter and a Navigator2 through
 * provideBelbeRexNavigator, and rejects a null module result with NullPointerException.
 * BelbeRexViewModelFactory takes the result as its router.
 */
package com.cydaza.rider.presentation.belberex.injector;

import app.journey6.JourneyDetailNavigator;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateWriter;

public abstract class BelbeRexRouterFactory implements dagger.internal.Factory<JourneyDetailNavigator> {
  /**
   * The navigator given here is of the ActivityNavigator type that BelbeRexActivityFactory
   * produces.
   */
  public static JourneyDetailNavigator provide(BelbeRexActivityModule module,
      ViewStateWriter viewStateWriter, Navigator2 navigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBelbeRexNavigator(viewStateWriter, navigator));
  }
}
