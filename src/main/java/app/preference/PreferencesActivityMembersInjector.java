/*
 * Writes dependencies straight into PreferencesActivity fields through two static setters: one for
 * the single presenter, and one for the map from screen class to presenter provider. Neither
 * setter checks for null.
 */
package app.preference;

import com.cydaza.rider.presentation.preferences.PreferencesActivity;
import com.cydaza.rider.presentation.preferences.PreferencesPresenter;


import java.util.Map;

import javax.inject.Provider;

import presentation.base.StatefulScreen;

import presentation.base2.BasePresenter;

public final class PreferencesActivityMembersInjector {
  public static void injectPresenter(PreferencesActivity instance, PreferencesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelProviders(PreferencesActivity instance, Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> map) {
    // The map is assigned by reference, so later changes made by its owner show through
    // instance.presenters.
    instance.presenters = map;
  }
}
