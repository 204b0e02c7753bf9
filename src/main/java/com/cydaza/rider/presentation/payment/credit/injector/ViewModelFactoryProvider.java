/*
 * Static helper that turns a map from ViewModel class to provider into a ViewModelFactory through
 * CreditHistoryModule.provideViewModelFactory. It throws NullPointerException if the module
 * returns null, and passes the map through unchanged, so the caller decides which keys it holds.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class ViewModelFactoryProvider {
  public static ViewModelFactory provideViewModelFactory(
      CreditHistoryModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(viewModelMap));
  }
}
