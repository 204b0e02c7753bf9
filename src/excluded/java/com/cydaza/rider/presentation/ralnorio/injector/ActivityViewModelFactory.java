/*
 * Has no state and no get() of its own; callers use the static provideViewModelFactory, which
 * hands its arguments to the module unchanged and passes the result through e_2.e.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity;

import app.ralnorio.RalnoRioNavigator;

import navigation.Navigator;

import nd0.c_2;
import nd0.e_2;

/**
 * Yields the RalnoRioNavigator from provideRalnoRioRouter, given the activity and a Navigator.
 */
public final class ActivityViewModelFactory implements c_2<RalnoRioNavigator> {
  public static RalnoRioNavigator provideViewModelFactory(RalnoRioDetailsModule instance,
      RalnoRioDetailsActivity activity, Navigator navigator) {
    return e_2.e(instance.provideRalnoRioRouter(activity, navigator));
  }
}
