package com.cydaza.rider.presentation.ralrolor.injector;

import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity;
import nd0.e_2;

public final class RalroLorActivityNavigatorFactory {
  public static Navigator2 provideActivityNavigator(RalroLorModule instance,
      AppLinkSaver appLinkStateSaver,
      ViewStateStore publicViewStateSaver,
      RalroLorActivity activity) {
    return e_2.e(instance.provideActivityNavigator(appLinkStateSaver, publicViewStateSaver, activity));
  }
}
