package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection;

import app.link.AppLinkSaver;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.navigation2.Navigator2;
import app.places.SelectPlacePresenter;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity;

import nd0.e_2;

public final class SelectPlaceTypeModuleFactories {
  public static Navigator2 provideActivityNavigator(SelectPlaceTypeModule instance,
      AppLinkSaver appLinkStateSaver, ViewStateStore publicViewStateSaver, SelectPlaceTypeActivity activity) {
    return e_2.e(instance.provideActivityNavigator(appLinkStateSaver, publicViewStateSaver, activity));
  }

  public static MyPlacesFlowCoordinator provideNavigator(SelectPlaceTypeModule instance,
      Navigator2 activityNavigator, ViewStateWriter viewStateSaver) {
    return e_2.e(instance.provideNavigator(activityNavigator, viewStateSaver));
  }

  public static SelectPlacePresenter providePresenter(SelectPlaceTypeModule instance,
      MyPlacesFlowCoordinator navigator, ViewStateReader viewStateLoader, ViewStateReader resultLoader,
      ViewStateWriter resultStateSaver) {
    return e_2.e(instance.providePresenter(navigator, viewStateLoader, resultLoader, resultStateSaver));
  }
}
