/*
 * Assigns a given SelectPlacePresenter to the activity's presenter field; the component calls it
 * during injection.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.selectplacetype;

import app.places.SelectPlacePresenter;

public final class SelectPlaceTypeActivity_MembersInjector {
  public static void injectPresenter(SelectPlaceTypeActivity instance, SelectPlacePresenter presenter) {
    instance.presenter = presenter;
  }
}
