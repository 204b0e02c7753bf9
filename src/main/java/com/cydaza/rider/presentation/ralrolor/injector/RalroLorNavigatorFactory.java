package com.cydaza.rider.presentation.ralrolor.injector;

import app.navigation2.Navigator2;
import injection.ralrolor.RalroLorNavigator;
import nd0.e_2;

public final class RalroLorNavigatorFactory {
  public static RalroLorNavigator provideNavigator(RalroLorModule instance,
      Navigator2 activityNavigator) {
    return e_2.e(instance.provideNavigator(activityNavigator));
  }
}
