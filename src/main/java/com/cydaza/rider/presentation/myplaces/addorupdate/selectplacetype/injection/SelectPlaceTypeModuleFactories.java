/*
 * Static bridges from the component to SelectPlaceTypeModule's provider methods; each forwards its
 * arguments unchanged and rejects a null result.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.injection;

import app.link.AppLinkSaver;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.navigation2.Navigator2;
import app.places.SelectPlacePresenter;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype.SelectPlaceTypeActivity;
import dagger.internal.Preconditions;


public final class SelectPlaceTypeModuleFactories {
  public static Navigator2 provideActivityNavigator(SelectPlaceTypeModule instance,
      AppLinkSaver appLinkStateSaver, ViewStateStore publicViewStateSaver, SelectPlaceTypeActivity activity) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null Navigator2.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityNavigator(appLinkStateSaver, publicViewStateSaver, activity));
  }

  public static MyPlacesFlowCoordinator provideNavigator(SelectPlaceTypeModule instance,
      Navigator2 activityNavigator, ViewStateWriter viewStateSaver) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activityNavigator, viewStateSaver));
  }

  public static SelectPlacePresenter providePresenter(SelectPlaceTypeModule instance,
      MyPlacesFlowCoordinator navigator, ViewStateReader viewStateLoader, ViewStateReader resultLoader,
      ViewStateWriter resultStateSaver) {
    // Both ViewStateReader arguments are passed through separately by position; the component
    // supplies the same binding for each, but this method does not rely on that.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(navigator, viewStateLoader, resultLoader, resultStateSaver));
  }
}
