/*
 * Hands the map from ViewModel classes to their providers, the parameter named factory, to the
 * module's provideViewModelFactory and returns the resulting ViewModelFactory through e_2.e.
 */
package com.cydaza.rider.presentation.states.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;
import nd0.c_2;
import nd0.e_2;
import viewmodel.ViewModelFactory;

public final class ViewModelFactoryProvider implements c_2<ViewModelFactory> {
  public static ViewModelFactory provide(ViewModelModule module,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> factory) {
    return e_2.e(module.provideViewModelFactory(factory));
  }
}
