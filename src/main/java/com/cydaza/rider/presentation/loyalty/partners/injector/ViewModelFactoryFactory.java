/*
 * Abstract holder that declares only the static create method. create asks the module for a
 * ViewModelFactory built on the given class-to-provider map and throws NullPointerException if the
 * module returns null.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import androidx.lifecycle.ViewModel;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class ViewModelFactoryFactory implements dagger.internal.Factory<ViewModelFactory> {
  public static ViewModelFactory create(PelvoNorModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(viewModelMap));
  }
}
