/*
 * Turns a map from view model class to provider into a ViewModelFactory through ObdeTroModule, and
 * fails with NullPointerException if the module returns null.
 */
package com.cydaza.rider.presentation.pickup.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class PickupViewModelFactoryProvider {
  public static ViewModelFactory provideViewModelFactory(
      ObdeTroModule pickuplocationModule,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {

    return Preconditions.checkNotNullFromProvides(pickuplocationModule.provideViewModelFactory(providers));
  }
}
