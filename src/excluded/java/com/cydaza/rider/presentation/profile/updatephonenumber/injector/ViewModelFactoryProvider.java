/*
 * Static helper that asks an UpdatePhoneNumberModule for a ViewModelFactory built from the given
 * class-to-provider map, and returns the result of passing it through nd0.e_2.e.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class ViewModelFactoryProvider implements nd0.c_2<ViewModelFactory> {
  public static ViewModelFactory create(UpdatePhoneNumberModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return nd0.e_2.e(instance.provideViewModelFactory(viewModels));
  }
}
