/*
 * Builds the PreferencesPresenter from a feature use case, a region use case, a navigator,
 * schedulers and reachability through PreferencesDataModule. It has no Provider form, so the
 * component calls provideInstance directly; a null module result throws NullPointerException.
 */
package com.cydaza.rider.presentation.preferences.injection;

import com.cydaza.rider.presentation.preferences.PreferencesNavigator;
import com.cydaza.rider.presentation.preferences.PreferencesPresenter;

import dagger.internal.Preconditions;

import app.reachability.Reachability;

import closestregion.RegionUseCase;

import app.threading.SchedulersProvider;

import preferencedomain.FeatureUseCase;

public final class PreferencesViewFactory {
  public static PreferencesPresenter provideInstance(PreferencesDataModule instance,
      FeatureUseCase useCase, RegionUseCase regionUseCase,
      PreferencesNavigator preferencesActivity, SchedulersProvider dispatcher,
      Reachability reachability) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesPresenter(useCase, regionUseCase, preferencesActivity, dispatcher, reachability));
  }
}
