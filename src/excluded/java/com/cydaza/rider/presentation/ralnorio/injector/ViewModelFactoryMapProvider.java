/*
 * Turns a map from ViewModel classes to providers into a ViewModelFactory through the static
 * provideFactoryMap, which passes the map to the module and returns the result through e_2.e.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import nd0.c_2;
import nd0.e_2;

import viewmodel.ViewModelFactory;

public final class ViewModelFactoryMapProvider implements c_2<ViewModelFactory> {
  public static ViewModelFactory provideFactoryMap(RalnoRioDetailsModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return e_2.e(instance.provideViewModelFactory(viewModels));
  }
}
