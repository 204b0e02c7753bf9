/*
 * Exposes the module's view-model-factory method through a static call that takes the map. get()
 * always throws AssertionError because it has no map to pass, so callers must use
 * provideViewModelFactory.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class ViewModelFactoryProvider implements dagger.internal.Factory<ViewModelFactory> {
  @Override
  public ViewModelFactory get() {
    throw new AssertionError("There is no no-args @Provides method available.");
  }

  public static ViewModelFactory provideViewModelFactory(LoyaltyDiscountModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(viewModels));
  }
}
