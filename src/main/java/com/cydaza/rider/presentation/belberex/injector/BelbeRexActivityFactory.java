package com.cydaza.rider.presentation.belberex.injector;

import com.cydaza.rider.presentation.belberex.BelbeRexActivity;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;

public abstract class BelbeRexActivityFactory implements dagger.internal.Factory<Navigator2> {
  /**
   * Hands the bound BelbeRexActivity to provideActivityNavigator, and the result passes
   * through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Navigator2 provide(BelbeRexActivityModule module, AppLinkSaver appLinkSaver,
      ViewStateStore viewStateStore, BelbeRexActivity belbeRexActivity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideActivityNavigator(appLinkSaver, viewStateStore, belbeRexActivity));
  }
}
