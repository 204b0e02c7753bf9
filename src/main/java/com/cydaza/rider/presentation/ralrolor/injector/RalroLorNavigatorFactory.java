/*
 * Wraps the activity navigator in the module's RalroLorNavigator, throwing a NullPointerException
 * if provideNavigator returns null.
 */
package com.cydaza.rider.presentation.ralrolor.injector;

import app.navigation2.Navigator2;
import dagger.internal.Preconditions;
import injection.ralrolor.RalroLorNavigator;

public final class RalroLorNavigatorFactory {
  public static RalroLorNavigator provideNavigator(RalroLorModule instance,
      Navigator2 activityNavigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityNavigator));
  }
}
