/*
 * Passes the app link saver, the view state store and the activity to the module's
 * provideActivityNavigator in that order, and throws a NullPointerException rather than return a
 * null navigator.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity;
import dagger.internal.Preconditions;

public final class RalroLorActivityNavigatorFactory {
  public static Navigator2 provideActivityNavigator(RalroLorModule instance,
      AppLinkSaver appLinkStateSaver,
      ViewStateStore publicViewStateSaver,
      RalroLorActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(appLinkStateSaver, publicViewStateSaver, activity));
  }
}
