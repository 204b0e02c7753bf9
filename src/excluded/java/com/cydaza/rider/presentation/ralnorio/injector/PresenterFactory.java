/*
 * Supplies a Navigator only through the static providePresenter, which passes the ViewStateStore
 * and the activity to provideActivityNavigator and returns the result through e_2.e.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity;

import navigation.Navigator;

import nd0.c_2;
import nd0.e_2;

import app.viewstate.ViewStateStore;

public final class PresenterFactory implements c_2<Navigator> {
  public static Navigator providePresenter(RalnoRioDetailsModule instance,
      ViewStateStore store, RalnoRioDetailsActivity activity) {
    return e_2.e(instance.provideActivityNavigator(store, activity));
  }
}
