package com.cydaza.rider.presentation.myplaces.home.injection;

import app.link.AppLinkSaver;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.navigation2.Navigator2;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity;

import nd0.e_2;

public final class MyPlacesModuleFactories {
  public static Navigator2 provideActivityNavigator(MyPlacesModule instance, AppLinkSaver appLinkStateSaver,
      ViewStateStore publicViewStateSaver, MyPlacesActivity activity) {
    return e_2.e(instance.provideActivityNavigator(appLinkStateSaver, publicViewStateSaver, activity));
  }

  public static MyPlacesFlowCoordinator provideNavigator(MyPlacesModule instance, Navigator2 activityNavigator,
      ViewStateWriter viewStateSaver) {
    return e_2.e(instance.provideNavigator(activityNavigator, viewStateSaver));
  }
}
