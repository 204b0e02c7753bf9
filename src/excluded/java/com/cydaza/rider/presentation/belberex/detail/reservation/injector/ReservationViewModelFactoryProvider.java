/*
 * Supplies a ViewModelFactory by passing a map of ViewModel classes to their ViewModel providers
 * into WelvoLorEvent.provideViewModelFactory. The map is fetched from mapProvider on every get()
 * call, and the factory is never built ahead of time.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class ReservationViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final WelvoLorEvent module;

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

  public ReservationViewModelFactoryProvider(WelvoLorEvent module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return proxyProvideViewModelFactory(module, mapProvider.get());
  }

  public static ViewModelFactory proxyProvideViewModelFactory(WelvoLorEvent module,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    // Throws NullPointerException if the module returns null, so a ViewModelFactory from this
    // class is never null.
    return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(map));
  }
}
