/*
 * Builds the PreferencesNavigator from a ViewStateWriter and the activity through
 * PreferencesNavigationModule; it is distinct from the pickup PresenterFactory in another package.
 */
package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.presentation.preferences.PreferencesActivity;
import com.cydaza.rider.presentation.preferences.PreferencesNavigator;

import dagger.internal.Preconditions;

import app.viewstate.ViewStateWriter;

public final class PresenterFactory {
  public static PreferencesNavigator provideInstance(PreferencesNavigationModule instance,
      ViewStateWriter viewStateWriter, PreferencesActivity preferencesActivity) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesNavigator(viewStateWriter, preferencesActivity));
  }
}
