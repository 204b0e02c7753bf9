/*
 * Static bridges from DaggerMyPlacesActivityComponent to MyPlacesModule's two provider methods,
 * each forwarding its arguments unchanged and throwing NullPointerException from
 * checkNotNullFromProvides if the module returns null.
 */
package com.cydaza.rider.presentation.myplaces.home.injection;

import app.link.AppLinkSaver;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity;
import dagger.internal.Preconditions;


public final class MyPlacesModuleFactories {
  public static Navigator2 provideActivityNavigator(MyPlacesModule instance, AppLinkSaver appLinkStateSaver,
      ViewStateStore publicViewStateSaver, MyPlacesActivity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(appLinkStateSaver, publicViewStateSaver, activity));
  }

  public static MyPlacesFlowCoordinator provideNavigator(MyPlacesModule instance, Navigator2 activityNavigator,
      ViewStateWriter viewStateSaver) {
    // The coordinator takes the navigator built by provideActivityNavigator, so the component has
    // to call that first.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityNavigator, viewStateSaver));
  }
}
